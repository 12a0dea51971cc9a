// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served): it
// records the app id and starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static String getApplicationId() {
        return appId;
    }
}
