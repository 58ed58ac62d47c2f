/*
 * Adapter for the About page lists, backed by one flat array of title and value pairs. The
 * subclasses pass their own arrays through the second constructor.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.safebox.R;

/**
 * First list of the About page: website, forum and hotline (AboutItemClickListener's rows 0-2).
 * Each row shows a title and a value.
 */
class AboutFirstListAdapter extends BaseAdapter {

    final Activity activity;

    private final String[] rows;

    AboutFirstListAdapter(AboutFragment fragment, Activity activity) {
        this(activity, new String[] {"官方网站", "www.cardbox.example", "卡友社区", "bbs.cardbox.example", "客服热线", "4000000000"});
    }

    /** rows holds title, value, title, value, ... */
    AboutFirstListAdapter(Activity activity, String[] rows) {
        super();
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // Each row takes two entries, so 6 entries give 3 rows. An odd last entry is left out.
        return rows.length / 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns only the row's title, not its value.
        return rows[position * 2];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View row = activity.getLayoutInflater().inflate(R.layout.more_list_item, parent, false);
        ((TextView) row.findViewById(R.id.more_item_title)).setText(rows[position * 2]);
        ((TextView) row.findViewById(R.id.more_item_value)).setText(rows[position * 2 + 1]);
        return row;
    }
}
