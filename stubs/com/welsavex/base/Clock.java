// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class Clock {
    public long elapsedTime() {
        return 0;
    }

    public long now() {
        return 0;
    }
}
