// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SessionStats {
    public int clickCount;

    public int failedCount;

    public long firstRequestTime;

    public long lastRequestTime;

    public Object lock;

    public int requestCount;

    public long sessionDuration;

    public int sessionRequestCount;

    public SessionStore store;
}
