// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class zzq {
    public float a() {
        return 0;
    }

    public boolean b() {
        return false;
    }
}
