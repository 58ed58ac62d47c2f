package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torrizo.safebox.util.AppUtils;

/**
 * Confirm of a contact dialog: opens QQ (type 0), WeChat (1, 2) or Weibo (3), where the copied
 * account can be pasted. An app that is not installed is told in a toast.
 */
final class AboutDialogConfirmListener implements View.OnClickListener {

    private static final String[] PACKAGES = {"com.tencent.mobileqq", "com.tencent.mm", "com.tencent.mm", "com.sina.weibo"};

    private static final String[] NAMES = {"QQ", "微信", "微信", "微博"};

    final AboutFragment fragment;

    final int contactType;

    final Dialog dialog;

    AboutDialogConfirmListener(AboutFragment fragment, int contactType, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.contactType = contactType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (contactType < 0 || contactType > 3) {
            return;
        }
        Intent intent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(PACKAGES[contactType]);
        if (intent == null) {
            AppUtils.showToastText(fragment.getActivity(), false, "请先安装" + NAMES[contactType] + "客户端");
        } else {
            fragment.startActivity(intent);
        }
    }
}
