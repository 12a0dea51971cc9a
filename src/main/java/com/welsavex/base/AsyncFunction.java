/*
 * Synchronous transform step that may throw the listed checked exceptions; AsyncFunctionAdapter
 * lifts it into Guava's async form.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzdab;

import org.json.JSONException;

public interface AsyncFunction<I, O> {
    O apply(I oad)
            throws zzclr,
            zzdab,
            JSONException;
}
