// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RequestTracker {
    public Object clickCount;

    public Object clicks;

    public Object clock;

    public Object eventTime;

    public Object failedTime;

    public Object lock;

    public long requestTime;

    public long responseTime;

    public StatsRecorder stats;
}
