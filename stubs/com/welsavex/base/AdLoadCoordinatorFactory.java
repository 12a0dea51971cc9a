// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class AdLoadCoordinatorFactory {
    public static AdRenderer provide(SignalChainFactory a0, AdLoadObserver a1, RequestProcessor a2, EventReporter a3, AdLoaderMap a4, Executor a5, ScheduledExecutorService a6) {
        return null;
    }
}
