/*
 * Declares one hook, createBuilder, through which an implementer supplies a Notification.Builder.
 */
package com.welsavex.base;

import android.app.Notification;

public interface NotificationBuilderProvider {

  /**
   * 实现这个方法来构建通知。
   */
  Notification.Builder createBuilder();

}
