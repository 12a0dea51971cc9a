// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.doubleclick;

public class AppEventListener {
    public Object onAppEvent(String a0, String a1) {
        return null;
    }
}
