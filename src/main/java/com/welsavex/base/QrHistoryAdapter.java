/*
 * Binds QrResultItem entries in a MultiType list to rows built in code. Each row has a type icon,
 * two-line content text, a date below it and a borderless action button. onBindViewHolder fills
 * each row and caches the computed text and date on the item itself. ViewHolder sends taps to
 * OnItemActionListener: the action button goes to onActionClick, and the rest of the row goes to
 * onItemClick.
 */
package com.welsavex.base;

import me.drakeet.multitype.ItemViewBinder;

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

public final class QrHistoryAdapter extends ItemViewBinder {

    public interface OnItemActionListener {
        void onItemClick(QrResultItem item);

        void onActionClick(QrResultItem item);
    }

    private final OnItemActionListener listener;

    public QrHistoryAdapter(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        final Context context = parent.getContext();
        final Resources resources = context.getResources();
        // Views are built without XML. Each view gets the id the ViewHolder constructor looks up,
        // so every setId must run before new ViewHolder is called.
        final ConstraintLayout layout = new ConstraintLayout(context);
        layout.setId(R.id.item_layout);
        layout.setBackgroundResource(R.drawable.vv_bg_item_layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row is full width and as tall as
        // its content.
        layout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        final int padding = DimenUtils.dpToPx(8.0f);
        final AppCompatImageView typeIcon = new AppCompatImageView(context);
        typeIcon.setId(R.id.type_iv);
        typeIcon.setPadding(padding, padding, padding, padding);
        final ConstraintLayout.LayoutParams typeLP = new ConstraintLayout.LayoutParams(-2, -2);
        // 0 in topToTop, leftToLeft, rightToRight and bottomToBottom is ConstraintLayout's
        // PARENT_ID, so these constraints attach to the row itself.
        typeLP.topToTop = 0;
        typeLP.leftToLeft = 0;
        typeLP.topMargin = resources.getDimensionPixelSize(R.dimen.channel_view_margin_top);
        typeLP.leftMargin = resources.getDimensionPixelSize(R.dimen.vv_margin_left);
        layout.addView(typeIcon, typeLP);
        final MaterialTextView content = new MaterialTextView(context);
        content.setId(R.id.content_tv);
        content.setTextSize(14.0f);
        // setLines(2) keeps every row two lines tall even for short text, and the END ellipsis
        // cuts longer content.
        content.setLines(2);
        content.setMaxLines(2);
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor));
        // A width of 0 with both left and right constraints makes the text fill the space between
        // the icon and the parent's right edge.
        ConstraintLayout.LayoutParams contentLP = new ConstraintLayout.LayoutParams(0, -2);
        contentLP.leftToRight = typeIcon.getId();
        contentLP.rightToRight = 0;
        contentLP.topToTop = 0;
        contentLP.topMargin = resources.getDimensionPixelSize(R.dimen.channel_view_margin_top);
        contentLP.leftMargin = resources.getDimensionPixelSize(R.dimen.vv_margin_left);
        contentLP.rightMargin = resources.getDimensionPixelSize(R.dimen.vv_margin_right);
        contentLP.goneRightMargin = resources.getDimensionPixelSize(R.dimen.vv_margin_right);
        layout.addView(content, contentLP);
        MaterialTextView time = new MaterialTextView(context);
        time.setId(R.id.time_tv);
        time.setTextSize(12.0f);
        time.setTextColor(ContextCompat.getColor(context, R.color.disabledColor));
        ConstraintLayout.LayoutParams timeLP = new ConstraintLayout.LayoutParams(-2, -2);
        timeLP.leftToLeft = content.getId();
        // The date is aligned with the content's left edge, sits directly under it and pins the
        // bottom of the row.
        timeLP.topToBottom = content.getId();
        timeLP.bottomToBottom = 0;
        timeLP.topMargin = DimenUtils.dpToPx(8.0f);
        timeLP.bottomMargin = DimenUtils.dpToPx(16.0f);
        layout.addView(time, timeLP);
        // Passing borderlessButtonStyle as the default style attribute gives a flat text button,
        // and minimum widths of 0 let short labels keep it narrow.
        MaterialButton action = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
        action.setId(R.id.action_btn);
        action.setAllCaps(false);
        action.setMinimumWidth(0);
        action.setMinWidth(0);
        ConstraintLayout.LayoutParams actionLP = new ConstraintLayout.LayoutParams(-2, -2);
        actionLP.rightToRight = 0;
        actionLP.bottomToBottom = 0;
        actionLP.rightMargin = DimenUtils.dpToPx(4.0f);
        layout.addView(action, actionLP);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        QrResultItem newItem = (QrResultItem) data;
        final OnItemActionListener listener = this.listener;
        // The holder stores the current item and listener, so its click handlers act on the row it
        // was last bound to.
        holder.item = newItem;
        holder.listener = listener;
        TextView contentText = holder.contentText;
        String content;
        // text is computed once and stored on the item, so later binds of the same item skip
        // decoding. A later change to data.content will not refresh it.
        if (newItem.text != null) {
            content = newItem.text;
        } else if (newItem.getType().id == 3) {
            // Wi-Fi entries show SSID and password
            WifiNetworkConfig config = WifiQrCodec.decode(newItem.data.content);
            // Type id 3 whose content WifiQrCodec can't parse falls back to showing the raw
            // string.
            if (config != null) {
                content = App.get().getString(R.string.qr_ssid_and_password, config.ssid, config.password);
                newItem.text = content;
            } else {
                content = newItem.data.content;
                newItem.text = content;
            }
        } else {
            content = newItem.data.content;
            newItem.text = content;
        }
        contentText.setText(content);
        TextView timeText = holder.timeText;
        String time;
        if (newItem.secondaryText != null) {
            time = newItem.secondaryText;
        } else {
            // Same caching as the text: the date is formatted once from createdTime as yyyy-MM-dd
            // and reused.
            time = DateFormatter.format(newItem.data.createdTime, "yyyy-MM-dd");
            newItem.secondaryText = time;
        }
        timeText.setText(time);
        QrContentType type = newItem.getType();
        holder.typeIcon.setImageResource(type.iconRes);
        holder.typeIcon.setBackgroundResource(type.backgroundRes);
        holder.actionButton.setText(type.getLabel());
        holder.actionButton.setOnClickListener(holder);
    }

    /**
     * Holds the row's views and dispatches clicks from both the whole row and the action button.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        final ImageView typeIcon;

        final TextView contentText;

        final TextView timeText;
        final Button actionButton;


        /**
         * Null until the first bind, then replaced on every bind.
         */
        QrResultItem item;


        OnItemActionListener listener;

        ViewHolder(View itemView) {
            super(itemView);
            // onClick tells the row apart from the action button by comparing the view it
            // receives.
            itemView.setOnClickListener(this);
            typeIcon = itemView.findViewById(R.id.type_iv);
            contentText = itemView.findViewById(R.id.content_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            actionButton = itemView.findViewById(R.id.action_btn);
            actionButton.setOnClickListener(this);
            actionButton.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == actionButton) {
                listener.onActionClick(item);
            } else {
                listener.onItemClick(item);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks a long press on the action button as handled, and nothing else
            // happens.
            return true;
        }
    }
}
