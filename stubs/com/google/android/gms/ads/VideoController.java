// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads;

public class VideoController {
    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }

        public void onVideoPause() {
        }

        public void onVideoStart() {
        }
    }
}
