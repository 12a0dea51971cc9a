// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Map;

public class RendererInput implements AsyncFunction<AdResponse, AdResponse> {
    public RendererInput(Map a0) {
    }

    @Override
    public ListenableFuture<AdResponse> apply(AdResponse a0) {
        return null;
    }
}
