// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class ResponseParserFunction implements AsyncFunction<Object, AdResponse> {
    public ResponseParserFunction(ResponseNormalizer a0) {
    }

    @Override
    public ListenableFuture<AdResponse> apply(Object a0) {
        return null;
    }
}
