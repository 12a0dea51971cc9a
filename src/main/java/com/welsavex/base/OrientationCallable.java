/*
 * Callable that reads the orientation info from the provider's settings and wraps it in an
 * OrientationBundleWriter. The wrapped info may be null.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;

final class OrientationCallable implements Callable {
    private final OrientationSignalProvider provider;

    @Override
    public final Object call() {
        OrientationSignalProvider orientationProvider = provider;
        // The settings are read when the task runs on the executor, not when it is submitted.
        OrientationInfo info = orientationProvider.settings.orientationInfo;
        return new OrientationBundleWriter(info);
    }

    OrientationCallable(OrientationSignalProvider orientationProvider) {
        provider = orientationProvider;
    }
}
