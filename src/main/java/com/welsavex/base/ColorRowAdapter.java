/*
 * Wraps a ColorRowView, built by the given factory, in each new holder and sizes it to fill the
 * parent in both directions; binding leaves the view exactly as it was created.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorRowAdapter extends SelectableAdapter {
  public ColorRowAdapter(ColorRowFactory factory) {
    this.factory = factory;
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    ColorRowView view = factory.createColorRowView(parent.getContext());
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return new ColorRowViewHolder(view);
  }

  /**
   * Items carry nothing to show, since the factory builds the row view complete, so binding an
   * item, even a changed one, does not alter what the row displays.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {}

  private final ColorRowFactory factory;

  public static final class ColorRowViewHolder extends RecyclerView.ViewHolder {
    public ColorRowViewHolder(View itemView) {
      super(itemView);
    }
  }
}
