/*
 * Web tab whose constructor only puts its page address under "key_url" for BaseWebFragment to use.
 */
package com.torrizo.safebox.fragment.tabs;

import android.os.Bundle;

import com.torrizo.safebox.activitiy.web.BaseWebFragment;

/**
 * 办卡: the banka web page, hosted by BaseWebFragment.
 */
public class TabThreeeBankaFragment extends BaseWebFragment {

    public TabThreeeBankaFragment() {
        Bundle args = new Bundle();
        args.putString("key_url", "https://www.cardservice.example/banka/index.html");
        setArguments(args);
    }
}
