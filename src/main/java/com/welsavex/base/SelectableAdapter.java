/*
 * Base ItemViewBinder for list rows that can report clicks, holding an optional
 * OnItemClickListener that subclasses may use. The listener is set only through the constructor
 * and may be null when the no-argument constructor is used; OnItemLongClickListener is declared
 * for long clicks but is not stored here.
 */
package com.welsavex.base;

import me.drakeet.multitype.ItemViewBinder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持点击的Adapter的基类。
 */
public abstract class SelectableAdapter<DATA, VH extends RecyclerView.ViewHolder> extends
    ItemViewBinder<DATA, VH> {

  protected OnItemClickListener<DATA> listener;

  public SelectableAdapter() {}

  public SelectableAdapter(final OnItemClickListener<DATA> l) {
    this.listener = l;
  }

  public interface OnItemLongClickListener<D> {

    void onItemLongClicked(D item);
  }

  public interface OnItemClickListener<D> {

    void onItemClicked(D item);
  }


}
