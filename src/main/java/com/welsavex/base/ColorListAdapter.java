/*
 * Binds ColorItem objects into rows that show a number on a rounded square in the item's color,
 * plus a title and a subtitle. Taps are forwarded to the OnItemClickListener with the row's
 * ColorItem, which is kept as the view tag.
 */
package com.welsavex.base;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class ColorListAdapter extends SelectableAdapter implements View.OnClickListener {

	/**
	 * The 24 dp square and 4 dp corner radius are converted to pixels once, when the adapter is
	 * created, and reused for every row.
	 */
	private final int iconSize = DimenUtils.dpToPx(24.0F);
	private final int cornerRadius = DimenUtils.dpToPx(4.0F);

	public ColorListAdapter(OnItemClickListener listener) {
		super(listener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View itemView = inflater.inflate(R.layout.c3, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object object) {
		ViewHolder holder = (ViewHolder) viewHolder;
		ColorItem item = (ColorItem) object;
		// Rounded square in the item's color behind the number
		GradientDrawable background = new GradientDrawable();
		background.setColor(item.color);
		background.setCornerRadius(cornerRadius);
		background.setShape(GradientDrawable.RECTANGLE);
		background.setBounds(0, 0, iconSize, iconSize);
		holder.countView.setBackground(background);
		// String.valueOf is needed because setText(int) would treat the number as a string
		// resource ID.
		holder.countView.setText(String.valueOf(item.number));
		holder.titleView.setText(item.title);
		holder.subtitleView.setText(item.subtitle);
		// Every bind resets the tag, so a recycled row reports its current item rather than the
		// one it showed before.
		holder.itemView.setTag(item);
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		ColorItem item = (ColorItem) v.getTag();
		listener.onItemClicked(item);
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {

		private final TextView countView;
		private final TextView titleView;
		private final TextView subtitleView;

		ViewHolder(View itemView) {
			super(itemView);
			countView = itemView.findViewById(R.id.g_);
			titleView = itemView.findViewById(R.id.nw);
			subtitleView = itemView.findViewById(R.id.eb);
		}
	}
}
