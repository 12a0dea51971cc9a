/*
 * Supplies the Android permissions signal. The experiment flag is checked first. If the signal is
 * not disabled, it asynchronously maps the AdInfo signals future through
 * AndroidPermissionsFunction on the injected executor.
 */
package com.welsavex.base;

import android.os.Bundle;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AndroidPermissionsSignalProvider implements SignalSource<BundleWriter<Bundle>> {
    private final Executor executor;
    private final AdInfo signalsProvider;

    AndroidPermissionsSignalProvider(Executor executor, AdInfo signalsProvider) {
        this.executor = executor;
        this.signalsProvider = signalsProvider;
    }

    @Override
    public final ListenableFuture<BundleWriter<Bundle>> get() {
        Flag<Boolean> disabled = ExperimentFlags.ANDROID_PERMISSIONS_DISABLED;
        // The flag is read on each get() call, so a runtime change takes effect on the next
        // request. When the flag is set, the result is an already-completed null.
        if (SettingsRegistry.getInstance().get(disabled)) {
            return Futures.immediateFuture(null);
        }
        // The result may also be null when the permission list is empty, so consumers must
        // tolerate a null writer.
        return Futures.transform(signalsProvider.getSignalsFuture(), AndroidPermissionsFunction.INSTANCE, executor);
    }
}
