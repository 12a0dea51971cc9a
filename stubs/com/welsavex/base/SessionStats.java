// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SessionStats {
    public Object clickCount;

    public Object failedCount;

    public Object firstRequestTime;

    public Object lastRequestTime;

    public Object lock;

    public Object requestCount;

    public Object sessionDuration;

    public Object sessionRequestCount;

    public Object store;
}
