/*
 * Binds AppEntry objects into list rows showing an icon and the package name, and reports taps to
 * the OnItemClickListener given at construction. Each bound row stores its AppEntry as the view
 * tag. The adapter itself is the click listener for every row, so one listener object serves the
 * whole list.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class AppListAdapter extends SelectableAdapter implements View.OnClickListener {

	public AppListAdapter(OnItemClickListener listener) {
		super(listener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View itemView = inflater.inflate(R.layout.f9, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object object) {
		ViewHolder holder = (ViewHolder) viewHolder;
		AppEntry item = (AppEntry) object;
		holder.iconView.setImageDrawable(item.icon);
		holder.labelView.setText(item.packageName);
		// The tag must be set on every bind, because a recycled row still carries the item it
		// showed before.
		holder.itemView.setTag(item);
		holder.itemView.setOnClickListener(this);
	}

	/**
	 * Passes the tag through unchanged; the listener receives the AppEntry set in onBindViewHolder().
	 */
	@Override
	public void onClick(View v) {
		((OnItemClickListener) listener).onItemClicked(v.getTag());
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {

		private final ImageView iconView;
		private final TextView labelView;

		ViewHolder(View itemView) {
			super(itemView);
			iconView = itemView.findViewById(R.id.g_);
			labelView = itemView.findViewById(R.id.nw);
		}
	}
}
