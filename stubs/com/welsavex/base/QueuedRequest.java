// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class QueuedRequest<T> {
    public String adRequest;

    public String adUnitId;

    public EventLog eventLog;

    public Executor executor;

    public Object provider;

    public Object request;

    public Object requestQueue;

    public Object sequence;

    public String settings;

    public boolean shouldCache;

    public QueuedRequest(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
    }

    public Object addMarker(String a0) {
        return null;
    }
}
