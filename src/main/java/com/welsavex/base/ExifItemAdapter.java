/*
 * Binds ExifItem rows in a multitype list: onCreateViewHolder inflates a row and caches its two
 * text views in ExifItemHolder, and onBindViewHolder copies the item's label and value into them.
 */
package com.welsavex.base;

import me.drakeet.multitype.ItemViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class ExifItemAdapter extends ItemViewBinder {

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Object item) {
        ExifItemHolder exifItemHolder = (ExifItemHolder) holder;
        ExifItem exifItem = (ExifItem) item;
        exifItemHolder.labelView.setText(exifItem.label);
        exifItemHolder.valueView.setText(exifItem.value);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.bl, parent, false);
        return new ExifItemHolder(itemView);
    }

    static final class ExifItemHolder extends RecyclerView.ViewHolder {

        private final TextView labelView;
        private final TextView valueView;

        /**
         * Looks up both text views once per holder, so binding does no view searches.
         */
        ExifItemHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.gu);
            valueView = itemView.findViewById(R.id.om);
        }
    }
}
