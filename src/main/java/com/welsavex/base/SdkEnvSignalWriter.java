/*
 * Signal that puts the owning SdkEnvSignal's collected object under "gms_sdk_env". The object is
 * stored by reference, so any later change to it would appear in every request that holds it.
 */
package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;

final class SdkEnvSignalWriter implements Signal {
    private final SdkEnvSignal signal;

    @Override
    public final void apply(Object o) {
        SdkEnvSignal signal = this.signal;
        JSONObject obj = (JSONObject) o;
        try {
            obj.put("gms_sdk_env", signal.sdkEnv);
        } catch (JSONException e) {
            AdLog.logFailure();
        }
    }

    SdkEnvSignalWriter(SdkEnvSignal signal) {
        this.signal = signal;
    }
}
