/*
 * Supplies the TextRowView that TextRowAdapter places in each row it creates.
 */
package com.welsavex.base;

import android.content.Context;

import androidx.annotation.NonNull;

public interface TextRowFactory {
  @NonNull
  TextRowView createTextRowView(@NonNull Context context);
}
