/*
 * Shows short text messages in a Snackbar built by SnackbarBuilder and attached to the activity's
 * android.R.id.content view. The string-resource helpers resolve text through the activity and
 * build the same Snackbar as showMessage; showShortMessage differs only in setting the builder's
 * duration field before showing.
 */
package com.welsavex.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * 显示消息用的辅助类。
 */
public final class MessageHelper {

  /**
   * Resolves the string resource first, so an invalid id fails here before any Snackbar is built.
   */
  public static void showMessageRes(Activity activity, @StringRes int resId) {
    String message = activity.getString(resId);
    showMessage(activity, message);
  }

  /**
   * 展示一个会自动消失的消息。
   *
   * @param message 消息内容，R.string.xx
   */
  public static void showShortMessage(@NonNull Activity activity, @StringRes int message) {
    final String msg = activity.getString(message);
    final SnackbarBuilder builder = SnackbarBuilder.with(activity.findViewById(android.R.id.content))
        .setMessage(msg);
    builder.duration = 0;
    builder.show();
  }

  /**
   * 展示一条消息。
   *
   * @param message 消息内容
   */
  public static void showMessage(@NonNull Activity activity, @NonNull String message) {
    SnackbarBuilder.with(activity.findViewById(android.R.id.content))
        .setMessage(message)
        .show();
  }
}
