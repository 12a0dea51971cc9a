// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface JsMessageListener {
    default void onMessage(String a0, String a1) {
    }
}
