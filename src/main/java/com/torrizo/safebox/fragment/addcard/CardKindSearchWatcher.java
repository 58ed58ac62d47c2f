/*
 * After each edit, cuts the card-kind search text down to 20 characters, runs the adapter's filter
 * on the untrimmed text and notifies the adapter of a change.
 */
package com.torrizo.safebox.fragment.addcard;

import android.text.Editable;
import android.text.TextWatcher;

final class CardKindSearchWatcher implements TextWatcher {
    final CardKindFragment fragment;

    CardKindSearchWatcher(CardKindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchString = s.toString().trim();
        // The length is tested on the trimmed text, but the delete cuts the raw Editable, so
        // leading spaces count toward the 20 that remain. The delete runs this method again, and
        // that pass finds the text within the limit.
        if (searchString.length() >= 21) {
            s.delete(20, s.length());
            fragment.searchInput.setSelection(20);
        }
        s.toString().trim();
        if (fragment.adapter != null) {
            fragment.adapter.getFilter().filter(s.toString());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
