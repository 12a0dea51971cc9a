// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class PendingTask {
    public Object lock;

    public Object runnable;

    public Object reset() {
        return null;
    }
}
