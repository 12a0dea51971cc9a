// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class EventLog {
    public Object add(String a0, long a1) {
        return null;
    }

    public Object finish(String a0) {
        return null;
    }

    public static class Entry {}
}
