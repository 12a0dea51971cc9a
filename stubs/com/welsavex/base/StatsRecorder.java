// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class StatsRecorder {
    public StatsRecorder idGenerator;

    public Object lock;

    public SessionStats session;

    public String nextId() {
        return null;
    }

    public void report(RequestTracker a0) {
    }
}
