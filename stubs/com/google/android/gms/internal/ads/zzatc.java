// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

public class zzatc {
    public zzatc(Object a0) {
    }

    public zzatc(Object a0, Object a1) {
    }
}
