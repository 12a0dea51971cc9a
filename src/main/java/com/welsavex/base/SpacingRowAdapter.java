package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingRowAdapter extends SelectableAdapter {
  public SpacingRowAdapter(SpacingRowFactory factory) {
    this.factory = factory;
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    // The factory builds the view in code, so inflater is unused. The row fills the parent in both
    // directions.
    SpacingSliderView view = factory.createSpacingSliderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return new SpacingRowViewHolder(view);
  }

  /**
   * Binds nothing. The row view keeps its own state whatever the item is.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {}

  private final SpacingRowFactory factory;

  public static final class SpacingRowViewHolder extends RecyclerView.ViewHolder {
    public SpacingRowViewHolder(View itemView) {
      super(itemView);
    }
  }
}
