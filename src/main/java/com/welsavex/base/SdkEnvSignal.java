package com.welsavex.base;

import android.content.Context;

import org.json.JSONObject;

/**
 * Holds SDK environment data collected once, in the constructor; every fetch reuses that same
 * object.
 */
final class SdkEnvSignal implements SignalSource<Signal<JSONObject>> {
    final JSONObject sdkEnv;

    SdkEnvSignal(Context context) {
        this.sdkEnv = SdkEnvInfo.collect(context);
    }

    @Override
    public final AdFuture<Signal<JSONObject>> fetch() {
        return AdFutures.immediateFuture(new SdkEnvSignalWriter(this));
    }
}
