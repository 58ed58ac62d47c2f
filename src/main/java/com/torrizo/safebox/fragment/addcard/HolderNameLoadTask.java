/*
 * Loads holder names from the card store in the background. When the result arrives, it attaches
 * them as drop-down suggestions to the card-holder fragment's name input.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.data.db.dao.CardDao;

import java.util.List;

final class HolderNameLoadTask extends BackgroundTask {
    Context context;
    final CardHolderFragment fragment;

    public HolderNameLoadTask(CardHolderFragment fragment, Context context) {
        this.fragment = fragment;
        // The task keeps the application context rather than the caller's context, and uses it for
        // the query.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Object runInBackground(Object[] params) {
        return CardDao.queryHolderNames(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResultReceived(Object result) {
        List<String> holderNames = (List<String>) result;
        // A null or empty list leaves the input without a new adapter.
        if (holderNames != null && holderNames.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragment.getActivity(),
                    android.R.layout.simple_dropdown_item_1line, holderNames);
            fragment.holderNameInput.setAdapter(adapter);
        }
    }
}
