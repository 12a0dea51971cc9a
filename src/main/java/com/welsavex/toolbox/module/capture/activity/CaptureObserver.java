/*
 * Observes the delayed capture chain for WebViewCaptureActivity: subscribing marks the activity as
 * capturing, and an error restores the ready title and shows a short message.
 */
package com.welsavex.toolbox.module.capture.activity;

import io.reactivex.disposables.Disposable;

import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.MessageHelper;
import com.welsavex.tofuknife.R;

final class CaptureObserver extends BaseCompletableObserver {

    final WebViewCaptureActivity activity;

    CaptureObserver(WebViewCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        activity.capturing = true;
    }

    /**
     * Success leaves capturing set; only showReadyTitle, called from onError or onCaptureResult,
     * clears it.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        activity.showReadyTitle();
        MessageHelper.showShortMessage(activity, R.string.a9);
    }
}
