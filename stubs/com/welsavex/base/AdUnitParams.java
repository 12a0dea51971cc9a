// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.ads.AdRequest;

public class AdUnitParams {
    public AdRequestParcel adRequest;

    public String adUnitId;

    public AdUnitParams(AdRequest a0, String a1) {
    }
}
