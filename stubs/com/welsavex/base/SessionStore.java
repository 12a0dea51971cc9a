// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SessionStore {
    public long getLastSessionTime() {
        return 0;
    }

    public int getSessionRequestCount() {
        return 0;
    }

    public long getSessionStartTime() {
        return 0;
    }

    public void setSessionStartTime(long a0) {
    }
}
