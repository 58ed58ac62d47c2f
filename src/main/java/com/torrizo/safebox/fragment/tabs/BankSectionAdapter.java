/*
 * Turns a flat bank list into lettered sections for a pinned-header list. setData buckets the
 * banks in a TreeMap keyed by one letter, then copies the sorted keys into titles and the buckets
 * into sections, so index i of both lists describes the same section. The SectionedBaseAdapter
 * callbacks read only these two lists, so they see new data only after setData rebuilds them and
 * calls notifyDataSetChanged.
 */
package com.torrizo.safebox.fragment.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.CardIcons;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.widget.pinnedheaderlistview.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Banks in sections by the first letter of their logo code (the English short name), each section in list order.
 */
final class BankSectionAdapter extends SectionedBaseAdapter {
    /**
     * Parallel with sections: both are cleared and refilled together, one title per bucket.
     */
    private final List<String> titles = new ArrayList<String>();
    private final List<List<BankInfo>> sections = new ArrayList<List<BankInfo>>();

    final void setData(List banks) {
        Map<String, List<BankInfo>> map = new TreeMap<String, List<BankInfo>>();
        if (banks != null) {
            for (Object o : banks) {
                BankInfo bank = (BankInfo) o;
                String name = bank.getBankLogo();
                // A logo of "icbc" gives key "I"; a null or empty logo goes under "#". TreeMap
                // orders keys by String comparison, so "#" sorts before the letters.
                String key = name == null || name.length() == 0 ? "#" : name.substring(0, 1).toUpperCase();
                if (!map.containsKey(key))
                    map.put(key, new ArrayList<BankInfo>());
                map.get(key).add(bank);
            }
        }
        // Cleared only after the map is built; a null or empty list leaves both lists empty, so no
        // sections are shown.
        titles.clear();
        sections.clear();
        titles.addAll(map.keySet());
        sections.addAll(map.values());
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        return sections.get(section).get(position);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getCountForSection(int section) {
        return sections.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_two_bank_item, parent, false);
        BankInfo bank = sections.get(section).get(position);
        TextView name = (TextView) view.findViewById(R.id.bank_item_name);
        name.setText(bank.getBankName());
        // The bank's icon is set as the left drawable, looked up by bank id.
        name.setCompoundDrawablesWithIntrinsicBounds(CardIcons.getCardIconRes(bank.getBankId()), 0, 0, 0);
        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_two_bank_section, parent, false);
        ((TextView) view).setText(titles.get(section));
        return view;
    }
}
