/*
 * Singleton source whose get returns a completed future holding ContainerVersionSignal.INSTANCE,
 * so no work or waiting happens.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class SdkEnvProvider implements SignalSource {
    static final SignalSource INSTANCE = new SdkEnvProvider();

    @Override
    public final ListenableFuture get() {
        return Futures.immediateFuture(ContainerVersionSignal.INSTANCE);
    }

    private SdkEnvProvider() {
    }
}
