/*
 * Builds the about page: three LinearListView sections, each with its own adapter and its own
 * click listener bound to this fragment, plus a version label filled from AppUtils.getVersionName.
 * showContactDialog copies a fixed account string for a contact type to the clipboard. It then
 * shows a confirm dialog for that type, which is built once and cached in dialogs. The lifecycle
 * hooks and event callback do nothing.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LinearListView.LinearListItemListener;
import com.torrizo.safebox.widget.LinearListView;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.HashMap;
import java.util.Map;

public class AboutFragment extends BaseFragment {
    private LinearListView firstList;
    private LinearListView secondList;
    private AboutFirstListAdapter firstAdapter;
    private AboutSecondListAdapter secondAdapter;
    
    private LinearListView thirdList;
    private AboutThirdListAdapter thirdAdapter;
    
    /**
     * The three listeners are created when the fields are initialised, before onCreateView runs,
     * and each holds this fragment so row clicks can call back into it.
     */
    LinearListItemListener firstItemListener = new AboutItemClickListener(this);
    
    LinearListItemListener secondItemListener = new AboutSecondItemClickListener(this);
    
    LinearListItemListener thirdItemListener = new AboutThirdItemClickListener(this);
    
    private TextView versionText;
    
    /**
     * Cache of built dialogs keyed by the boxed contact type, e.g. type 2 is stored under Integer
     * 2. It lives as long as the fragment, so each type's dialog is built at most once.
     */
    private Map dialogs = new HashMap();
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.more_about, null);
        titleLayout = (TitleLayout) rootView.findViewById(R.id.titlebar_view);
        titleLayout.setBackgroundResource(R.color.background_white);
        titleLayout.showLeftIcon(R.drawable.icon_title_back);
        
        titleLayout.getLeftContainer().setOnClickListener(new AboutBackClickListener(this));
        titleLayout.setTitle(R.string.more_about_title);
        titleLayout.getTitleContainer().setOnClickListener(new AboutTitleClickListener(this));
        firstList = (LinearListView) rootView.findViewById(R.id.first_listview);
        secondList = (LinearListView) rootView.findViewById(R.id.second_listview);
        thirdList = (LinearListView) rootView.findViewById(R.id.third_listview);
        versionText = (TextView) rootView.findViewById(R.id.version_text);
        
        firstAdapter = new AboutFirstListAdapter(this, getActivity());
        secondAdapter = new AboutSecondListAdapter(this, getActivity());
        thirdAdapter = new AboutThirdListAdapter(this, getActivity());
        firstList.setAdapter(firstAdapter);
        firstList.setOnItemClickListener(firstItemListener);
        secondList.setAdapter(secondAdapter);
        secondList.setOnItemClickListener(secondItemListener);
        thirdList.setAdapter(thirdAdapter);
        thirdList.setOnItemClickListener(thirdItemListener);
        
        // The label is the literal prefix 版本V followed by the version name, e.g. a version name of
        // 1.2.0 gives 版本V1.2.0.
        versionText.setText("版本V" + AppUtils.getVersionName(getActivity()));
        return rootView;
    }
    
    @Override
    public final void onEvent(final int eventWhat, Bundle bundle, Object extraObj) {
        
    }
    
    @Override
    public final void onPageHidden() {
        
    }
    
    @Override
    public final void onPageShown() {
    
    }
    
    /**
     * The clipboard copy happens on every call, even when the dialog comes from the cache, so each
     * tap refreshes the clipboard. Types 0 to 3 are handled. Any other value copies nothing and
     * leaves all three strings empty, and the dialog then built for it shows blank texts and is
     * cached like the others.
     */
    public final void showContactDialog(final int contactType) {
        // Looked up before the texts are chosen. A cached dialog keeps the texts it was built
        // with, which still match because a given type always yields the same strings.
        Dialog dialog = (Dialog) dialogs.get(contactType);
        String titleStr = "", contentStr = "", tipStr = "";
        if (contactType == 0) {
            AppUtils.copyToClipboard(getActivity(), "100000000");
            titleStr = "打开QQ";
            contentStr = "是否立即打开QQ?";
            tipStr = "客服QQ已复制到剪切板!";
        } else if (contactType == 1) {
            AppUtils.copyToClipboard(getActivity(), "ExampleAccount_Daily");
            titleStr = "打开微信";
            contentStr = "是否立即打开微信?";
            tipStr = "微信订阅号已复制到剪切板!";
        } else if (contactType == 2) {
            AppUtils.copyToClipboard(getActivity(), "ExampleAccount");
            titleStr = "打开微信";
            contentStr = "是否立即打开微信?";
            tipStr = "微信服务号已复制到剪切板!";
        } else if (contactType == 3) {
            AppUtils.copyToClipboard(getActivity(), "ExampleAccount");
            titleStr = "打开微博";
            contentStr = "是否立即打开微博?";
            tipStr = "微博官方账号已复制到剪切板!";
        }
        
        // Built only on the first call for a type. The window is sized to 80% of the display
        // width, e.g. a 1080 px wide display gives 864 px.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.MoreDialog);
            dialog.setContentView(R.layout.more_dialog);
            Window window = dialog.getWindow();
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) (d.getWidth() * 0.8f);
            window.setAttributes(p);
            TextView contentText = (TextView) window.findViewById(R.id.content_text);
            TextView tipText = (TextView) window.findViewById(R.id.tip_text);
            
            TextView cancelText = (TextView) window.findViewById(R.id.custmom_cancel);
            TextView sureText = (TextView) window.findViewById(R.id.custmom_sure);
            cancelText.setText(R.string.more_cancel);
            // The confirm button gets titleStr, content_text gets the clipboard notice tipStr, and
            // tip_text gets the question contentStr.
            sureText.setText(titleStr);
            contentText.setText(tipStr);
            tipText.setText(contentStr);
            window.findViewById(R.id.custmom_cancel_layout).setOnClickListener(new AboutDialogCancelListener(this, dialog));
            
            // The confirm listener is given the same contactType whose account was just copied,
            // along with this dialog.
            window.findViewById(R.id.custmom_sure_layout).setOnClickListener(new AboutDialogConfirmListener(this, contactType, dialog));
            
            dialogs.put(contactType, dialog);
        }
        
        if (dialog != null) {
            // A cached dialog that is already visible is not shown a second time.
            if (!dialog.isShowing()) dialog.show();
        }
    }
    
}
