// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

public class zzdrb {
    public static int c(int a0, Object a1) {
        return 0;
    }

    public static class zzb extends Exception {}
}
