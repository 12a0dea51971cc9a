// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdvn;

public class ProtoMessage<T> {
    protected Object unknownFieldData;

    protected int cachedSize;

    public void writeTo(ProtoOutput output) throws zzdrb.zzb, zzdvn {
    }

    protected int computeSize() {
        return 0;
    }
}
