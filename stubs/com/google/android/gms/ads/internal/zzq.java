// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.welsavex.base.AdSize2;
import com.welsavex.base.LoadReport;
import com.welsavex.base.PendingTask;

public class zzq {
    public float a() {
        return 0;
    }

    public boolean a(Context a0) {
        return false;
    }

    public Object a(IObjectWrapper a0, View a1) {
        return null;
    }

    public Object a(Object a0) {
        return null;
    }

    public IObjectWrapper a(String a0, Object a1, String a2, String a3, String a4) {
        return null;
    }

    public boolean b() {
        return false;
    }

    public Object b(Bundle a0) {
        return null;
    }

    public long currentTime() {
        return 0;
    }

    public Object getEngine(Object a0, Object a1) {
        return null;
    }

    public Object reportException(Throwable a0, String a1) {
        return null;
    }

    public Object zza(Context a0, AdSize2 a1, String a2, LoadReport a3) {
        return null;
    }

    public static zzq zzkq() {
        return null;
    }

    public static zzq zzks() {
        return null;
    }

    public static zzq zzku() {
        return null;
    }

    public static zzq zzkv() {
        return null;
    }

    public static PendingTask zzkw() {
        return null;
    }

    public static zzq zzkx() {
        return null;
    }

    public static zzq zzky() {
        return null;
    }

    public static zzq zzld() {
        return null;
    }

    public static zzq zzlf() {
        return null;
    }
}
