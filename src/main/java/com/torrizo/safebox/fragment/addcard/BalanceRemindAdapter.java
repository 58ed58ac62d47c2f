/*
 * List adapter that shows OpenStatus items in item_card_type rows, with a row's icon visible only
 * for the selected item. The selection is held as an OpenStatus value, not an index.
 * selectPosition maps a position through OpenStatus.values(), so the tapped row is the one marked
 * only when the list holds the enum values in declaration order.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.OpenStatus;

import java.util.List;

final class BalanceRemindAdapter extends BaseAdapter
{
	final CardBalanceRemindFragment fragment;
	
	private Context context;
	private List items;
	private OpenStatus selected;
	
	private BalanceRemindAdapter(CardBalanceRemindFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public BalanceRemindAdapter(CardBalanceRemindFragment fragment, Context context, List items)
	{
		this(fragment);
		this.context = context;
		this.items = items;
	}
	
	public void selectPosition(int position)
	{
		// Positions outside the enum's range, such as -1, clear the selection.
		// notifyDataSetChanged then redraws the icon on every visible row.
		if(position >=0 && OpenStatus.values().length>position)
		{
			selected = OpenStatus.values()[position];
		}
		else
		{
			selected = null;
		}
		
		notifyDataSetChanged();
	}
	
	public void setSelectedItem(OpenStatus item)
	{
		selected = item;
		notifyDataSetChanged();
	}

	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position)
	{
		// Returns null for a position past the end, or when the adapter was built with a null
		// list.
		return items!=null && position<items.size() ? items.get(position) : null;
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CardListItemHolder holder;
		
		// Rows are inflated once and then reused. The holder stored as the view's tag spares
		// findViewById lookups on later calls.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_card_type, null);
			
			holder = new CardListItemHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (CardListItemHolder) convertView.getTag();
		}
		
		OpenStatus item = (OpenStatus) items.get(position);
		
		// A null entry leaves a reused row showing its previous text and icon state.
		if(item != null)
		{
			holder.titleText.setText(item.getLabel());
			// An identity check is enough here because OpenStatus values are enum constants.
			if(item == selected)
			{
				holder.iconView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.iconView.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}
}
