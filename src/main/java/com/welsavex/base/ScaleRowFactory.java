package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that ScaleRowAdapter wraps in each new holder.
 */
public interface ScaleRowFactory {
  @NonNull
  ScaleSliderView createScaleSliderView(@NonNull Context context);
}
