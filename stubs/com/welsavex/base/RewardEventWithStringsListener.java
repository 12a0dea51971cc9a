// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class RewardEventWithStringsListener {
    public Object onRewardEventWithStrings(AdRewardItem a0, String a1, String a2) {
        return null;
    }
}
