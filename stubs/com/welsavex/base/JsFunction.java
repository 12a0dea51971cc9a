// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import org.json.JSONObject;

public class JsFunction<T, U> {
    public Object call(JSONObject a0) {
        return null;
    }
}
