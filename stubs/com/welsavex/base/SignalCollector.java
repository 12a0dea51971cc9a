// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.view.MotionEvent;

public class SignalCollector {
    public RefreshTask refresher;

    public Object collect(MotionEvent a0) {
        return null;
    }

    public Object validate(SignalRecord a0) {
        return null;
    }
}
