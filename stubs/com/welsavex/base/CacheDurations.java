// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class CacheDurations {
    public static Flag<Long> CACHE_DURATION;

    public Object get() {
        return null;
    }
}
