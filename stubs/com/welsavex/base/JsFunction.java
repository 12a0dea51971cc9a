// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public class JsFunction<T, U> {
    public ListenableFuture call(T a0) {
        return null;
    }
}
