// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

public class zzcfb {
    public zzcfb(int a0) {
    }

    public Object a(Throwable a0) {
        return null;
    }
}
