// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface CodeVerifier {
    default boolean isValid(int a0) {
        return false;
    }
}
