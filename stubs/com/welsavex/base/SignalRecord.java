// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SignalRecord {
    public Entry entry;

    public static class Entry {
        public long zzaaq;
    }
}
