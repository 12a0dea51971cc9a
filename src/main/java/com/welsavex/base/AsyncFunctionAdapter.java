package com.welsavex.base;

import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzdab;

import org.json.JSONException;

final class AsyncFunctionAdapter implements FutureFunction {
    private final AsyncFunction function;

    AsyncFunctionAdapter(AsyncFunction function) {
        this.function = function;
    }

    @Override
    public final AdFuture apply(Object input) throws zzclr, zzdab, JSONException {
        // The function runs synchronously inside apply. Its exceptions are thrown from apply, not
        // wrapped in a future here.
        return Futures.immediateFuture(function.apply(input));
    }
}
