package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that SpacingRowAdapter wraps in each new holder.
 */
public interface SpacingRowFactory {
  @NonNull
  SpacingSliderView createSpacingSliderView(@NonNull Context context);
}
