/*
 * Lists IpInfoItem rows by their label text and reports taps. Binding stores the item as the row's
 * view tag and registers the adapter as click listener, and onClick passes that tag to the
 * listener handed to SelectableAdapter.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class IpInfoAdapter extends SelectableAdapter implements View.OnClickListener {

    public IpInfoAdapter(OnItemClickListener<IpInfoItem> listener) {
        super(listener);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Object item) {
        IpInfoHolder itemHolder = (IpInfoHolder) holder;
        IpInfoItem ipInfoItem = (IpInfoItem) item;
        itemHolder.textView.setText(ipInfoItem.label);
        // Holders are recycled, so the tag and listener are set on every bind and a tap always
        // delivers the item shown now, including its raw value.
        itemHolder.itemView.setTag(ipInfoItem);
        itemHolder.itemView.setOnClickListener(this);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.c1, parent, false);
        return new IpInfoHolder(itemView);
    }

    /**
     * Shared by all rows; through the raw cast the listener receives the IpInfoItem last bound to
     * the tapped view.
     */
    @Override
    public void onClick(View view) {
        ((OnItemClickListener) listener).onItemClicked(view.getTag());
    }

    public static final class IpInfoHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public IpInfoHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.ds);
        }
    }
}
