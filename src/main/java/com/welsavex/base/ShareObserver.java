/*
 * Reports the outcome of writing the share image back to CounterFragment. The share button is
 * disabled while the write runs and enabled again afterwards.
 */
package com.welsavex.base;

import io.reactivex.disposables.Disposable;

import com.welsavex.tofuknife.R;

import java.io.File;

final class ShareObserver extends BaseObserver {

  final CounterFragment fragment;

  ShareObserver(CounterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onSuccess(Object o) {
    final File file = (File) o;
    this.fragment.shareButton.setEnabled(true);
    // Storing the file lets later share taps skip rendering; the share sheet is then opened with
    // this file.
    this.fragment.cachedFile = file;
    this.fragment.shareFile(file);
  }

  @Override public final void onSubscribe(Disposable d) {
    super.onSubscribe(d);
    this.fragment.shareButton.setEnabled(false);
  }

  @Override public final void onError(Throwable e) {
    super.onError(e);
    this.fragment.shareButton.setEnabled(true);
    ToastHelper.showError(R.string.cn);
  }
}
