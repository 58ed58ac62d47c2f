/*
 * The two reasons for a data wipe given to ClearDataTask, each with a numeric code and
 * description; ClearDataTask compares constants directly.
 */
package com.torrizo.safebox.activitiy.setting;

public enum ClearDataType {
    ZHUXIAO(1, "\u6ce8\u9500"),
    GESTUTRPWDERRORTEN(2, "\u5bc6\u7801\u8f93\u951910\u6b21\u6e05\u7a7a\u6570\u636e");

    private int code;
    private String description;

    private ClearDataType(int i, String str) {
        this.code = i;
        this.description = str;
    }
}
