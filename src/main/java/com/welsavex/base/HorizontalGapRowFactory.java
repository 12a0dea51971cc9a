package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that HorizontalGapRowAdapter wraps in each new holder.
 */
public interface HorizontalGapRowFactory {
  @NonNull
  HorizontalGapSliderView createHorizontalGapSliderView(@NonNull Context context);
}
