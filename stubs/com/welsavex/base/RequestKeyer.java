// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RequestKeyer {
    public String createKey(Object a0, Object a1, Object a2) {
        return null;
    }

    public boolean isAvailable(String a0) {
        return false;
    }

    public AdResponseHolder lookup(String a0) {
        return null;
    }

    public Object store(String a0, AdResponseHolder a1) {
        return null;
    }
}
