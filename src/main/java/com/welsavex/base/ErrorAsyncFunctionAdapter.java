package com.welsavex.base;

import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzdab;

import org.json.JSONException;

final class ErrorAsyncFunctionAdapter implements FutureFunction {
    private final AsyncFunction function;

    ErrorAsyncFunctionAdapter(AsyncFunction function) {
        this.function = function;
    }

    @Override
    public final AdFuture apply(Object input) throws zzclr, zzdab, JSONException {
        // The input is cast to Throwable, so this suits only error handlers. Any other input
        // throws ClassCastException.
        return Futures.immediateFuture(function.apply((Throwable) input));
    }
}
