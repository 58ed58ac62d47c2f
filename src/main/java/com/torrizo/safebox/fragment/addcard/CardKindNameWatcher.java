/*
 * Limits the card-kind search input to 40 characters. When the trimmed text reaches 41, it keeps
 * the first 40, moves the cursor to the end and shows a toast about the limit.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.safebox.util.AppUtils;

final class CardKindNameWatcher implements TextWatcher {
    final CardKindFragment fragment;

    CardKindNameWatcher(CardKindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString().trim();
        if (key.length() >= 41) {
            // The trim drops leading spaces first, so two spaces followed by 41 letters become the
            // first 40 letters.
            fragment.searchInput.setText(key.subSequence(0, 40).toString());
            fragment.searchInput.setSelection(40);
            AppUtils.showToastText(fragment.getActivity(), true, "卡种名字长度不能超过40个字符");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
