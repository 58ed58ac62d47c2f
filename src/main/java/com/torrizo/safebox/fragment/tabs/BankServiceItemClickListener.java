/*
 * Opens a bank's service screen when a row of the sectioned bank list is tapped. The BankInfo at
 * that section and position in the fragment's bankAdapter supplies the arguments for a new
 * BankServiceFragment, which is passed to the fragment's addFragment. If there is no adapter or no
 * item, the tap is ignored.
 */
package com.torrizo.safebox.fragment.tabs;

import android.os.Bundle;

import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.fragment.tabtwo.BankServiceFragment;
import com.torrizo.safebox.widget.pinnedheaderlistview.OnSectionItemClickListener;

/**
 * 选中项事件监听
 */
final class BankServiceItemClickListener extends OnSectionItemClickListener {
    final TabTwoBankServiceFragment fragment;

    BankServiceItemClickListener(TabTwoBankServiceFragment tabtwofragment) {
        fragment = tabtwofragment;
    }

    @Override
    public final void onItemClick(int section, int position) {
        if (fragment.bankAdapter != null) {
            // 获取bankinfo对象
            BankInfo info = (BankInfo) fragment.bankAdapter.getItem(section, position);
            if (info != null) {
                BankServiceFragment freagment = new BankServiceFragment();
                Bundle bundle = new Bundle();
                // These keys match the ones BankServiceFragment.onCreate reads. Renaming one side
                // alone leaves bankId at its default of 0 and bankName null.
                bundle.putInt("bank_id", info.getBankId());
                bundle.putString("bank_name", info.getBankName());
                freagment.setArguments(bundle);
                // 载入 银行服务界面
                fragment.addFragment(freagment);
            }
        }
    }
}
