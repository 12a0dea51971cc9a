// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface ResultCallback {
    default void onFailure(Object a0) {
    }

    default void onSuccess(Object a0) {
    }
}
