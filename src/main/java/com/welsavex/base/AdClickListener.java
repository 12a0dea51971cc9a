/*
 * On each click of the ad view, records a click through the binder's click recorder, then notifies
 * the touch notifier when one was supplied.
 */
package com.welsavex.base;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private final AdViewBinder binder;

    AdClickListener(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        this.binder.clickRecorder.recordClick();
        AdTouchNotifier adTouchNotifier = this.binder.touchNotifier;
        if (adTouchNotifier != null) {
            adTouchNotifier.onUserInteraction();
        }
    }
}
