// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RefreshTask implements Runnable {
    public RefreshTask(Object a0) {
    }

    public void run() {
    }
}
