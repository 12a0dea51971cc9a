// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal;

import com.welsavex.base.PendingTask;

public class zzq {
    public Object zzkq() {
        return null;
    }

    public Object zzks() {
        return null;
    }

    public Object zzku() {
        return null;
    }

    public Object zzkv() {
        return null;
    }

    public PendingTask zzkw() {
        return null;
    }

    public Object zzkx() {
        return null;
    }

    public Object zzky() {
        return null;
    }

    public Object zzld() {
        return null;
    }

    public Object zzlf() {
        return null;
    }
}
