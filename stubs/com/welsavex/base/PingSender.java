// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class PingSender {
    public Object send(String a0) {
        return null;
    }
}
