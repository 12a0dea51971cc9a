// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.PriorityBlockingQueue;

public class CacheWorker {
    public CacheWorker(PriorityBlockingQueue a0, PriorityBlockingQueue a1, RequestCache a2, ResultDelivery a3) {
    }

    public Object quit() {
        return null;
    }

    public Object start() {
        return null;
    }
}
