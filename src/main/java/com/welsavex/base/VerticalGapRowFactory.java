package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that VerticalGapRowAdapter wraps in each new holder.
 */
public interface VerticalGapRowFactory {
  @NonNull
  VerticalGapSliderView createVerticalGapSliderView(@NonNull Context context);
}
