/*
 * Supplies the five pages of the first-run guide shown in MainActivity's ViewFlow, each an image
 * above a label. Pages reuse recycled views through a ViewHolder kept in the view's tag. Page 3
 * appends an inline image to its text. Page 4 repeats page 3's resources but is drawn invisible,
 * so swiping onto it is the point where GuideLastPageListener closes the guide.
 */
package com.torrizo.safebox.activitiy.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.safebox.R;

final class GuidePagerAdapter extends BaseAdapter
{
  final MainActivity activity;
  /**
   * Both arrays are indexed by page position, so each must hold getCount() entries; a shorter
   * array would throw for the last pages.
   */
  private int[] imageResources = { R.drawable.bg_view_flow1, R.drawable.bg_view_flow2, R.drawable.bg_view_flow3, R.drawable.bg_view_flow4, R.drawable.bg_view_flow4 };
  private Context context;
  private int[] textResources = { R.string.guide_text_1, R.string.guide_text_2, R.string.guide_text_3, R.string.guide_text_4, R.string.guide_text_4 };

  public GuidePagerAdapter(MainActivity paramMainActivity, Context paramContext)
  {
    this.activity = paramMainActivity;
    this.context = paramContext;
  }

  @Override
  public final int getCount()
  {
    return 5;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      convertView = layoutInflater.inflate(R.layout.guide_item, null);
      ViewHolder holder = new ViewHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(R.id.guide_item_img));
      holder.label = ((TextView)convertView.findViewById(R.id.guide_item_label));
      convertView.setTag(holder);
    }
    ViewHolder localViewHolder = (ViewHolder)convertView.getTag();
    int imageRes = this.imageResources[paramInt];
    localViewHolder.icon.setImageResource(imageRes);
    int textRes = this.textResources[paramInt];
    // Setting the plain text first also clears any span left on a recycled label, so the
    // placeholder is never appended twice.
    localViewHolder.label.setText(textRes);
    
    Resources localResources2;
	if (paramInt == 3) {
		// replace the "[smile]" placeholder after the text with a scaled-down image
		localResources2 = this.activity.getResources();
		Drawable localDrawable = localResources2.getDrawable(R.drawable.bg_view_flow_go);
		// The drawable is shrunk by 1.42 in both directions; for example, an intrinsic 71 by 71
		// pixels becomes 50 by 50 after truncation.
		int width = (int)(localDrawable.getIntrinsicWidth() / 1.42F);
		int height = (int)(localDrawable.getIntrinsicHeight() / 1.42F);
		localDrawable.setBounds(0, 0, width, height);
		SpannableString localSpannableString = new SpannableString(
				localViewHolder.label.getText().toString() + " " + "[smile]");
		ImageSpan localImageSpan = new ImageSpan(localDrawable, ImageSpan.ALIGN_BASELINE);
		// The span covers exactly the 7 characters of "[smile]" after the added space. For a label
		// of 20 characters it runs from 21 to 28.
		int spanStart = " ".length() + localViewHolder.label.getText().length();
		int spanEnd = " ".length() + localViewHolder.label.getText().length() + 7;

		localSpannableString.setSpan(localImageSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		localViewHolder.label.setText(localSpannableString);
	}
    // Visibility is set both ways because a recycled view may come from the hidden page.
    if (paramInt == 4)
      convertView.setVisibility(View.INVISIBLE);
    else
      convertView.setVisibility(View.VISIBLE);
    return convertView;
  }

}
