/*
 * Adapter rows for cleaner results: each CleanItem shows its absolute path in the item's text
 * colour, so files that failed to delete appear in red. Rows are inflated from a layout resource,
 * and the text view is looked up once per holder.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class FileItemBinder extends SelectableAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume every item in this adapter is a CleanItem and every holder was made by
        // onCreateViewHolder below.
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        CleanItem cleanItem = (CleanItem) item;

        fileViewHolder.nameView.setText(cleanItem.file.getAbsolutePath());
        // Set on every bind, because a recycled holder would otherwise keep the previous row's
        // colour.
        fileViewHolder.nameView.setTextColor(cleanItem.textColor);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.ao, parent, false);
        return new FileViewHolder(v);
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.gs);
        }
    }

}
