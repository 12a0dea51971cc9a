// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RefreshTask implements Runnable {
    public RefreshTask(SignalGate a0) {
    }

    public boolean isReady() {
        return false;
    }

    public void run() {
    }
}
