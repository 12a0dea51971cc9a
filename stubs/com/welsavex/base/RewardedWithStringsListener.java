// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzatc;

public class RewardedWithStringsListener {
    public Object onRewardedWithStrings(zzatc a0, String a1, String a2) {
        return null;
    }
}
