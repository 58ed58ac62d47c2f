package com.torrizo.safebox.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.widget.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 银行服务: the session's banks in sections; a bank opens its service page. The list is taken
 * again when the tab is shown, since the banks arrive from DataSyncTask after start.
 */
public class TabTwoBankServiceFragment extends BaseFragment {
    BankSectionAdapter bankAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_two_bank, container, false);
        rootView.findViewById(R.id.bank_list_title).setOnClickListener(new BankServiceClickListener(this));
        PinnedHeaderListView listView = (PinnedHeaderListView) rootView.findViewById(R.id.bank_listview);
        bankAdapter = new BankSectionAdapter();
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(new BankServiceItemClickListener(this));
        onPageShown();
        return rootView;
    }

    @Override
    public void onPageShown() {
        if (bankAdapter != null)
            bankAdapter.setData(UserSession.getInstance().getBanks());
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void onEvent(int eventCode, Bundle data, Object payload) {
    }

    @Override
    public void onClick(View v) {
    }
}
