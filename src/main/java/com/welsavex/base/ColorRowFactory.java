package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies the row view that ColorRowAdapter wraps in each new holder.
 */
public interface ColorRowFactory {
  @NonNull
  ColorRowView createColorRowView(@NonNull Context context);
}
