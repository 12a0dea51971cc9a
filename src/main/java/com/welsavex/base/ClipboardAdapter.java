/*
 * Binds clipboard history entries into rows built in code: an icon, a two-line title, a date and a
 * borderless action button. Title, date and content type are each computed once per
 * ClipboardViewItem and kept in its cached fields, so rebinding the same item reuses them. The
 * adapter itself is the click listener for both parts of a row: a tap on the button goes to
 * ItemClickListener, a tap elsewhere goes to the inherited SelectableAdapter listener. Both views
 * carry the item as their tag, which is how onClick finds it.
 */
package com.welsavex.base;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.tofuknife.R;

public final class ClipboardAdapter extends SelectableAdapter implements View.OnClickListener {
    private final ItemClickListener clickListener;

    public ClipboardAdapter(SelectableAdapter.OnItemClickListener<ClipboardViewItem> listener, ItemClickListener clickListener) {
        super(listener);
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        ClipboardViewHolder _holder = (ClipboardViewHolder) holder;
        ClipboardViewItem item = (ClipboardViewItem) data;

        // getInfo classifies the content on first use and keeps the result on the item, so icon,
        // background and label all come from one lookup.
        QrContentType info = item.getInfo();

        // Set the content

        String title;

        // Once any branch below has filled cachedTitle, later binds skip decoding and formatting.
        if (item.cachedTitle != null) {
            title = item.cachedTitle;
        } else if (item.getInfo().id == 3) {
            // Wi-Fi network content
            WifiNetworkConfig networkConfig = WifiQrCodec.decode(item.item.content);

            // Decoding failure falls back to the raw content, and that is cached as well, so the
            // decode is not retried on later binds.
            if (networkConfig != null) {
                // The title is a formatted string built from the decoded ssid and password.
                title = App.get().getString(
                        R.string.i_,
                        networkConfig.ssid,
                        networkConfig.password
                );
                item.cachedTitle = title;
            } else {
                title = item.item.content;
                item.cachedTitle = title;
            }

        } else {
            title = item.item.content;
            item.cachedTitle = title;
        }

        _holder.titleView.setText(title);

        // Set the icon

        _holder.iconView.setImageResource(info.iconRes);

        // Set the background

        _holder.iconView.setBackgroundResource(info.backgroundRes);

        // Set the time

        String time;

        if (item.cachedTime != null) {
            time = item.cachedTime;
        } else {
            // Formatted once as year-month-day from createdTime and cached like the title.
            time = DateFormatter.format(item.item.createdTime, "yyyy-MM-dd");
            item.cachedTime = time;
        }

        _holder.timeView.setText(time);

        // Set the button

        _holder.actionButton.setText(info.getLabel());
        // Forced visible on each bind so a recycled holder always shows the button.
        _holder.actionButton.setVisibility(View.VISIBLE);
        // The tag carries the item to onClick, and the id R.id.b0 is what tells the button apart
        // from the row.
        _holder.actionButton.setTag(item);
        _holder.actionButton.setOnClickListener(this);

        // Set the click listener

        _holder.itemView.setTag(item);
        _holder.itemView.setOnClickListener(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Builds the row without XML. The ids set here are the ones ClipboardViewHolder looks up
        // and onClick compares, so they must stay in step.
        Context context = parent.getContext();
        Resources resources = context.getResources();

        // Create the root layout
        ConstraintLayout rootLayout = new ConstraintLayout(context);
        ConstraintLayout.LayoutParams rootParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        rootLayout.setLayoutParams(rootParams);
        rootLayout.setId(R.id.gq);
        rootLayout.setBackgroundResource(R.drawable.er);

        // Add icon view
        int padding = DimenUtils.dpToPx(8);

        // The 8dp padding set on it below applies on all four sides.
        AppCompatImageView iconView = new AppCompatImageView(context);
        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.topMargin = resources.getDimensionPixelSize(R.dimen.bs);
        iconParams.leftMargin = resources.getDimensionPixelSize(R.dimen.kq);

        iconView.setLayoutParams(iconParams);
        iconView.setId(R.id.o_);
        iconView.setPadding(padding, padding, padding, padding);

        rootLayout.addView(iconView);

        // Add title view
        MaterialTextView titleView = new MaterialTextView(context);
        // Width 0 together with left and right constraints makes the title fill the space between
        // the icon and the button.
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        titleParams.leftToRight = iconView.getId();
        // Refers to the button's id before the button is added; ConstraintLayout resolves
        // constraints at layout time, so the order of addView does not matter.
        titleParams.rightToLeft = R.id.b0;
        titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.topMargin = resources.getDimensionPixelSize(R.dimen.bs);
        titleParams.leftMargin = resources.getDimensionPixelSize(R.dimen.kq);
        titleParams.rightMargin = resources.getDimensionPixelSize(R.dimen.kr);
        // Keeps the same right margin if the button is ever gone.
        titleParams.goneRightMargin = resources.getDimensionPixelSize(R.dimen.kr);

        titleView.setLayoutParams(titleParams);
        titleView.setId(R.id.ds);
        titleView.setTextSize(14);
        // Exactly two lines with an end ellipsis keep the title block the same height whatever the
        // text length.
        titleView.setLines(2);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.f0));

        rootLayout.addView(titleView);

        // Add time view
        MaterialTextView timeView = new MaterialTextView(context);
        ConstraintLayout.LayoutParams timeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        timeParams.leftToLeft = titleView.getId();
        // The time sits under the title and is pinned to the parent's bottom, so with its 16dp
        // bottom margin it sets the row height.
        timeParams.topToBottom = titleView.getId();
        timeParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        timeParams.topMargin = DimenUtils.dpToPx(8);
        timeParams.bottomMargin = DimenUtils.dpToPx(16);

        timeView.setLayoutParams(timeParams);
        timeView.setId(R.id.nm);
        timeView.setTextSize(12);
        timeView.setTextColor(ContextCompat.getColor(context, R.color.ch));

        rootLayout.addView(timeView);

        // Add button
        MaterialButton button = new MaterialButton(context, null, androidx.appcompat.R.attr.borderlessButtonStyle);

        // The button is anchored to the bottom-right corner, level with the time rather than the
        // title.
        ConstraintLayout.LayoutParams buttonParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        buttonParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        buttonParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        buttonParams.rightMargin = DimenUtils.dpToPx(4);

        button.setLayoutParams(buttonParams);
        button.setId(R.id.b0);
        button.setText(R.string.hq);
        // Both minimums are cleared, the TextView one and the View one, so the button shrinks to
        // its label.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setAllCaps(false);

        rootLayout.addView(button);

        return new ClipboardViewHolder(rootLayout);
    }

    @Override
    public final void onClick(View v) {
        // Only the action button carries id R.id.b0; any other view reaching here is a row root.
        if (v.getId() == R.id.b0) {
            ClipboardViewItem contentItem = (ClipboardViewItem) v.getTag();
            clickListener.onClick(contentItem);
        } else {
            // The inherited listener is cast raw, so the tag reaches it unchecked as the row's
            // ClipboardViewItem.
            SelectableAdapter.OnItemClickListener listener = (SelectableAdapter.OnItemClickListener) this.listener;
            listener.onItemClicked(v.getTag());
        }
    }

    public interface ItemClickListener {
        void onClick(ClipboardViewItem item);
    }

    public static final class ClipboardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView, timeView;
        private final Button actionButton;

        /**
         * Finds views by the ids set in onCreateViewHolder; changing an id there means changing it
         * here too.
         */
        ClipboardViewHolder(View root) {
            super(root);

            iconView = root.findViewById(R.id.o_);
            titleView = root.findViewById(R.id.ds);
            timeView = root.findViewById(R.id.nm);
            actionButton = root.findViewById(R.id.b0);
        }
    }

}
