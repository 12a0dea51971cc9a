// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdSizeSignals {
    public AdSizeSignals(AdRequestParcel a0, String a1, boolean a2, String a3, float a4, int a5, int a6, String a7) {
    }
}
