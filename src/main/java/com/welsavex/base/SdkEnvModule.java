/*
 * Dagger factory that always returns the SdkEnvProvider singleton as the sdk-env signal source;
 * its own INSTANCE is a shared factory, and checkNotNull guards the static method.
 */
package com.welsavex.base;

import org.json.JSONObject;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkEnvModule implements Factory {
    private static final SdkEnvModule INSTANCE = new SdkEnvModule();

    public static SignalSource<? extends Signal<JSONObject>> provideSdkEnvSignal() {
        return Preconditions.checkNotNull(SdkEnvProvider.INSTANCE, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideSdkEnvSignal();
    }
}
