/*
 * Adapts the package's synchronous AsyncFunction to Guava's AsyncFunction by wrapping its result
 * in an already-completed future.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzdab;

import org.json.JSONException;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class AsyncFunctionAdapter implements com.google.common.util.concurrent.AsyncFunction {
    private final AsyncFunction function;

    AsyncFunctionAdapter(AsyncFunction function) {
        this.function = function;
    }

    @Override
    public final ListenableFuture apply(Object input) throws zzclr, zzdab, JSONException {
        // An exception from the wrapped function leaves apply directly, and Guava's transformAsync
        // turns it into a failed output future.
        return Futures.immediateFuture(function.apply(input));
    }
}
