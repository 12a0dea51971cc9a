// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class AdRenderer<T> implements AsyncFunction<AdResponse, T> {
    public AdRenderer(EventUploader a0) {
    }

    public Object logEvent(Object a0) {
        return null;
    }

    public Object update(Object a0) {
        return null;
    }

    @Override
    public ListenableFuture<T> apply(AdResponse a0) {
        return null;
    }
}
