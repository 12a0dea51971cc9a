/*
 * Adapter whose rows are VerticalGapSliderView instances made by the injected factory and sized to
 * match the parent in both directions. onBindViewHolder ignores the item, so rows carry no
 * per-position state.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class VerticalGapRowAdapter extends SelectableAdapter {
  public VerticalGapRowAdapter(VerticalGapRowFactory factory) {
    this.factory = factory;
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    VerticalGapSliderView view = factory.createVerticalGapSliderView(parent.getContext());
    // setLayoutParams replaces whatever params the factory gave the view, so every row takes the
    // full width and height its parent offers.
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return new VerticalGapRowViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {}

  private final VerticalGapRowFactory factory;

  public static final class VerticalGapRowViewHolder extends RecyclerView.ViewHolder {
    public VerticalGapRowViewHolder(View itemView) {
      super(itemView);
    }
  }
}
