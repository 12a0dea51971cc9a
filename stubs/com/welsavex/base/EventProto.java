// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class EventProto {
    public static class Event {
        public static Object Source;

        public static Object Storage;

        public static Object Type;

        public static Object newBuilder() {
            return null;
        }
    }
}
