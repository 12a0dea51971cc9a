// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.LinkedList;

public class RequestTracker {
    public int clickCount;

    public LinkedList<ClickRecord> clicks;

    public Clock clock;

    public long eventTime;

    public long failedTime;

    public Object lock;

    public long requestTime;

    public long responseTime;

    public StatsRecorder stats;

    public RequestTracker(Clock a0, StatsRecorder a1, String a2, String a3) {
    }
}
