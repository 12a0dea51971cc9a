package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that SizeRowAdapter wraps in each new holder.
 */
public interface SizeRowFactory {
  @NonNull
  SizeSliderView createSizeSliderView(@NonNull Context context);
}
