/*
 * Runs onThrottledClick only when more than 1000 ms have passed since the previous click, whether
 * that click was accepted or not.
 */
package com.welsavex.base;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        boolean enabled = (now - lastClickTime) > 1000;
        if (enabled) {
            onThrottledClick();
        }
        // Because ignored clicks also update the time, taps at 0, 900 and 1800 ms fire only the
        // first.
        lastClickTime = now;
    }

    protected abstract void onThrottledClick();
}
