/*
 * Collects the sdk environment JSON once, in the constructor. Each get then returns a completed
 * future with a writer that puts that same object into the request.
 */
package com.welsavex.base;

import android.content.Context;

import org.json.JSONObject;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class SdkEnvSignal implements SignalSource<Signal<JSONObject>> {
    final JSONObject sdkEnv;

    SdkEnvSignal(Context context) {
        this.sdkEnv = SdkEnvInfo.collect(context);
    }

    @Override
    public final ListenableFuture<Signal<JSONObject>> get() {
        return Futures.immediateFuture(new SdkEnvSignalWriter(this));
    }
}
