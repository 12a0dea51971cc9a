/*
 * Binds CounterItemModel rows into an inflated list layout and forwards taps and long presses to
 * the listeners given at construction. Each bound row's itemView carries its model as a tag, and
 * onClick and onLongClick read that tag back rather than looking up a position.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;

public final class CounterListAdapter extends SelectableAdapter implements View.OnClickListener, View.OnLongClickListener {

  private final SelectableAdapter.OnItemLongClickListener<CounterItemModel> longClickListener;

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object o) {
    ViewHolder holder = (ViewHolder) viewHolder;
    CounterItemModel item = (CounterItemModel) o;
    TextView titleView = holder.titleView;
    int color = item.item.color;
    // If the title's left compound drawable is already a GradientDrawable from an earlier bind, it
    // is recoloured. Otherwise a 12dp circle in the entry's colour is created.
    Drawable drawable = holder.titleView.getCompoundDrawables()[0];
    if (drawable instanceof GradientDrawable) {
      ((GradientDrawable) drawable).setColor(color);
    } else {
      drawable = DrawableUtils.createCircleDrawable(color, DimenUtils.dpToPx(12.0F));
    }

    titleView.setCompoundDrawables(drawable, null, null, null);
    holder.titleView.setText(item.item.title);
    TextView countView = holder.countView;
    String countText;
    // The formatted count and date are computed on the first bind and stored on the model, so
    // rebinding the same model reuses them.
    if (item.countText != null) {
      countText = item.countText;
    } else {
      countText = App.get().getString(R.string.bt, item.item.count);
      item.countText = countText;
    }

    countView.setText(countText);
    TextView dateView = holder.dateView;
    String dateText2;
    if (item.dateText != null) {
      dateText2 = item.dateText;
    } else {
      // Unlike the dialog, the list pattern adds the time of day. The date order follows
      // ProVersionChecker.isChineseLocale().
      String dateFormat = ProVersionChecker.isChineseLocale() ? "yyyy-MM-dd hh:mm aa" : "dd/MM/yyyy hh.mm aa";
      dateText2 = DateFormatter.format(item.item.archiveTime, dateFormat);
      item.dateText = dateText2;
    }

    dateView.setText(dateText2);
    holder.itemView.setTag(item);
    holder.itemView.setOnClickListener(this);
    holder.itemView.setOnLongClickListener(this);
  }

  public CounterListAdapter(
          SelectableAdapter.OnItemClickListener<CounterItemModel> clickListener,
          SelectableAdapter.OnItemLongClickListener<CounterItemModel> longClickListener) {
    super(clickListener);
    this.longClickListener = longClickListener;
  }

  /**
   * The listener field comes from SelectableAdapter and is set by the super constructor call.
   */
  @Override public final void onClick(View v) {
    ((SelectableAdapter.OnItemClickListener) listener).onItemClicked(v.getTag());
  }

  @Override public final boolean onLongClick(View v) {
    ((SelectableAdapter.OnItemLongClickListener) this.longClickListener).onItemLongClicked(v.getTag());
    // Returning true consumes the long press, so no click follows it.
    return true;
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.av, parent, false);

    return new ViewHolder(view);
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView countView;
    private final TextView dateView;

    public ViewHolder(View itemView) {
      super(itemView);
      this.titleView = itemView.findViewById(R.id.nw);
      this.countView = itemView.findViewById(R.id.e0);
      this.dateView = itemView.findViewById(R.id.e5);
    }
  }
}
