/*
 * Fluent builder used as with(view), then text(...), then show(), which makes a short Toast using
 * the view's context.
 */
package com.welsavex.base;

import android.view.View;
import android.widget.Toast;

/**
 * A short toast in the context of the given view.
 */
public final class ToastBuilder {
  private final View view;
  private CharSequence text;

  private ToastBuilder(View view) {
    this.view = view;
  }

  public static ToastBuilder with(View view) {
    return new ToastBuilder(view);
  }

  public ToastBuilder text(CharSequence text) {
    this.text = text;
    return this;
  }

  public void show() {
    // Only the view's context is used here; the view itself is left untouched.
    Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
  }
}
