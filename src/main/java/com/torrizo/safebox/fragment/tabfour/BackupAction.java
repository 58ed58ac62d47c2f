package com.torrizo.safebox.fragment.tabfour;

/**
 * 备份与恢复操作状态枚举
 *
 */
enum BackupAction {

    /**
     * Values are stored as view tags on statusText and resultPanel, so a later tap can tell which
     * action to take.
     */
    CancelBackUp, // 取消备份
    RetryBackUp, // 重试备份
    CancelRestore, // 取消恢复
    RetryRestore, // 重试恢复
    Success; // 成功
}
