/*
 * Binds each AppItem to a row holding one TextView: the label text, the icon drawn at the start
 * side, and a click that passes the item to the listener given at construction.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A home-list row: the tool's icon and label; a tap hands the item to the listener.
 */
public final class AppItemBinder extends SelectableAdapter<AppItem, AppItemBinder.ViewHolder> {

    public AppItemBinder(OnItemClickListener<AppItem> listener) {
        super(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.vv_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, AppItem item) {
        holder.label.setText(item.label);
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        // Set again on every bind, so a recycled row reports the item it shows now, not the one it
        // showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(item));
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            label = itemView.findViewById(R.id.label);
        }
    }
}
