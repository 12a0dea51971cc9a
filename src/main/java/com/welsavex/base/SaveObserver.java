/*
 * Reports the outcome of a gallery save back to CounterFragment. The save button is disabled while
 * the save runs and enabled again on success or on error.
 */
package com.welsavex.base;

import io.reactivex.disposables.Disposable;

import com.welsavex.tofuknife.R;

final class SaveObserver extends BaseObserver {

  final CounterFragment fragment;

  SaveObserver(CounterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onSubscribe(Disposable d) {
    super.onSubscribe(d);
    this.fragment.saveButton.setEnabled(false);
  }

  @Override public final void onError(Throwable e) {
    super.onError(e);
    this.fragment.saveButton.setEnabled(true);
    ToastHelper.showError(R.string.cn);
  }

  @Override public final void onSuccess(Object o) {
    this.fragment.saveButton.setEnabled(true);
    ToastHelper.show(R.string.k4);
    // A successful save closes the dialog after the confirmation toast.
    this.fragment.dismissDialog();
  }
}
