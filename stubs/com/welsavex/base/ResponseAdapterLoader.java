// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcjy;

public class ResponseAdapterLoader extends AdapterLoader<AdSession, zzcjy> {
    public ResponseAdapterLoader(AdapterManager a0) {
    }
}
