/*
 * Shows GeoPoint labels in a selectable list and reports taps. Each bound row stores its GeoPoint
 * as the view tag, and the adapter's single click handler reads that tag back and forwards it to
 * the listener handed to SelectableAdapter.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class GeoPointAdapter extends SelectableAdapter implements View.OnClickListener {

    public GeoPointAdapter(OnItemClickListener<GeoPoint> listener) {
        super(listener);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Object item) {
        GeoPointHolder itemHolder = (GeoPointHolder) holder;
        GeoPoint mapAppItem = (GeoPoint) item;
        itemHolder.textView.setText(mapAppItem.label);
        // The tag is reset on every bind, so a recycled row always reports the point it shows now.
        itemHolder.itemView.setTag(mapAppItem);
        itemHolder.itemView.setOnClickListener(this);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.bn, parent, false);
        return new GeoPointHolder(itemView);
    }

    /**
     * One handler serves all rows; it casts the inherited listener to the raw OnItemClickListener
     * type and passes the tapped row's GeoPoint.
     */
    @Override
    public void onClick(View view) {
        ((OnItemClickListener) listener).onItemClicked(view.getTag());
    }

    public static final class GeoPointHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        GeoPointHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.gu);
        }
    }
}
