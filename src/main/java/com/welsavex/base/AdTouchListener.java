/*
 * Treats every touch on the ad view like a click: records it and notifies the touch notifier when
 * present.
 */
package com.welsavex.base;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {
    private final AdViewBinder binder;

    AdTouchListener(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.binder.clickRecorder.recordClick();
        AdTouchNotifier adTouchNotifier = this.binder.touchNotifier;
        if (adTouchNotifier != null) {
            adTouchNotifier.onUserInteraction();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // click detection, still runs.
        return false;
    }
}
