// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import org.json.JSONObject;

public class NormalizeRequestFunction implements AsyncFunction<String, JSONObject> {
    public NormalizeRequestFunction(ResponseNormalizer a0, String a1) {
    }

    @Override
    public ListenableFuture<JSONObject> apply(String a0) {
        return null;
    }
}
