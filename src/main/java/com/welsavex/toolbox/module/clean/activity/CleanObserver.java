/*
 * Tracks a clean run for CleanActivity: running is true from subscribe until success or error, a
 * finished delete run drops the kept scanner so the next delete scans afresh, and an error shows
 * its message as a toast.
 */
package com.welsavex.toolbox.module.clean.activity;

import io.reactivex.disposables.Disposable;

import com.welsavex.base.BaseObserver;
import com.welsavex.base.ToastHelper;

final class CleanObserver extends BaseObserver {

    final CleanActivity activity;
    final boolean delete;

    CleanObserver(CleanActivity activity, boolean delete) {
        this.activity = activity;
        this.delete = delete;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        activity.running = true;
    }

    @Override
    public final void onSuccess(Object result) {
        if (delete) {
            activity.cleanTask = null;
        }
        activity.running = false;
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        activity.running = false;
        ToastHelper.show(e.getMessage());
    }
}
