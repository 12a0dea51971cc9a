package com.welsavex.base;

final class SdkEnvProvider implements SignalSource {
    static final SignalSource INSTANCE = new SdkEnvProvider();

    @Override
    public final AdFuture fetch() {
        // Always completes at once, with the same shared signal instance.
        return AdFutures.immediateFuture(ContainerVersionSignal.INSTANCE);
    }

    private SdkEnvProvider() {
    }
}
