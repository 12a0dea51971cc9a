package com.welsavex.base;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class AndroidPermissionsSignalProvider implements SignalSource<BundleWriter<Bundle>> {
    private final Executor executor;
    private final AdInfo signalsProvider;

    AndroidPermissionsSignalProvider(Executor executor, AdInfo signalsProvider) {
        this.executor = executor;
        this.signalsProvider = signalsProvider;
    }

    @Override
    public final AdFuture<BundleWriter<Bundle>> get() {
        // The flag is read on every call. When it is set, the future completes with null at once
        // and AdInfo is never asked.
        Flag<Boolean> disabled = ExperimentFlags.ANDROID_PERMISSIONS_DISABLED;
        if (SettingsRegistry.getInstance().get(disabled)) {
            return AdFutures.immediateFuture(null);
        }
        return FutureTransforms.transform(signalsProvider.getSignalsFuture(), AndroidPermissionsFunction.INSTANCE, executor);
    }
}
