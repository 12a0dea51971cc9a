package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that SliderRowAdapter wraps in each new holder.
 */
public interface SliderRowFactory {
  @NonNull
  SliderRowView createSliderRowView(@NonNull Context context);
}
