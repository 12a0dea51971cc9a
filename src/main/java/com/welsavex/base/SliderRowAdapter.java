package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SliderRowAdapter extends SelectableAdapter {
  public SliderRowAdapter(SliderRowFactory factory) {
    this.factory = factory;
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    // The factory builds the view in code, so inflater is unused. The row fills the parent in both
    // directions.
    SliderRowView view = factory.createSliderRowView(parent.getContext());
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return new SliderRowViewHolder(view);
  }

  /**
   * Binds nothing. The row view keeps its own state whatever the item is.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {}

  private final SliderRowFactory factory;

  public static final class SliderRowViewHolder extends RecyclerView.ViewHolder {
    public SliderRowViewHolder(View itemView) {
      super(itemView);
    }
  }
}
