/*
 * Dialog fragment base that keeps sets of listeners and notifies them when the dialog is cancelled
 * or dismissed; subclasses reach the sets as protected fields. Each LinkedHashSet calls listeners
 * in the order they were added and ignores a second add of the same listener.
 */
package com.welsavex.base;

import android.content.DialogInterface;
import android.view.ViewGroup;

import java.util.LinkedHashSet;

/**
 * 可注册监听器的 {@link BaseDialogFragment} 基类.
 */
public class ListenerDialogFragment extends BaseDialogFragment {
  protected final LinkedHashSet<DialogInterface.OnClickListener> positiveListeners = new LinkedHashSet<>();
  protected final LinkedHashSet<DialogInterface.OnClickListener> negativeListeners = new LinkedHashSet<>();
  protected final LinkedHashSet<DialogInterface.OnCancelListener> cancelListeners = new LinkedHashSet<>();
  protected final LinkedHashSet<DialogInterface.OnDismissListener> dismissListeners = new LinkedHashSet<>();

  /**
   * Cancel listeners run before the superclass handles the cancel.
   */
  @Override public void onCancel(DialogInterface dialog) {
    for (DialogInterface.OnCancelListener listener : cancelListeners) {
      listener.onCancel(dialog);
    }
    super.onCancel(dialog);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    for (DialogInterface.OnDismissListener listener : dismissListeners) {
      listener.onDismiss(dialog);
    }

    // After the listeners run, the children of the fragment's root view are removed. The root must
    // be a ViewGroup for this cast; a null view is skipped.
    ViewGroup view = (ViewGroup) getView();
    if (view != null) {
      view.removeAllViews();
    }
    super.onDismiss(dialog);
  }
}
