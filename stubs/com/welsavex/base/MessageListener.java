// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.Map;

public interface MessageListener<T> {
    default void onMessage(T a0, Map a1) {
    }
}
