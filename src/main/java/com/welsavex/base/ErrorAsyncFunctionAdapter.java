/*
 * Adapts a synchronous AsyncFunction for use on a failure path. The input is cast to Throwable
 * before the call, and the result is wrapped in a completed future.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzdab;

import org.json.JSONException;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class ErrorAsyncFunctionAdapter implements com.google.common.util.concurrent.AsyncFunction {
    private final AsyncFunction function;

    ErrorAsyncFunctionAdapter(AsyncFunction function) {
        this.function = function;
    }

    @Override
    public final ListenableFuture apply(Object input) throws zzclr, zzdab, JSONException {
        // An input that is not a Throwable raises ClassCastException here.
        return Futures.immediateFuture(function.apply((Throwable) input));
    }
}
