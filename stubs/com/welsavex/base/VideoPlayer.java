// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class VideoPlayer {
    public Object onVideoEnd() {
        return null;
    }

    public Object onVideoPause() {
        return null;
    }

    public Object onVideoStart() {
        return null;
    }
}
