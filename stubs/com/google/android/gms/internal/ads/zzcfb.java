// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

public class zzcfb extends Exception {
    public zzcfb(int a0) {
    }

    public static int a(Throwable a0) {
        return 0;
    }
}
