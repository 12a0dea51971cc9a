// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class RequestPipelineFactory {
    public static ServerRequestFunction provide(EventDispatcher a0, AdConfig2 a1, AdServiceLoader a2, Executor a3, ScheduledExecutorService a4, AdRequestState a5) {
        return null;
    }
}
