/*
 * Supplies the AlphaSliderView that AlphaRowAdapter places in each row it creates.
 */
package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AlphaRowFactory {
  @NonNull
  AlphaSliderView createAlphaSliderView(@NonNull Context context);
}
