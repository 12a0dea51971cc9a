// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class JsEngine {
    public JsFunction newFunction(String a0, JsonCodec a1, JsonCodec a2) {
        return null;
    }
}
