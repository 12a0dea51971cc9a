// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class LiteMessage {
    public static class Operation {
        public static int BUILD_INFO;

        public static int GET_DEFAULT_INSTANCE;

        public static int GET_INITIALIZED;

        public static int GET_PARSER;

        public static int NEW_BUILDER;

        public static int NEW_INSTANCE;

        public static int SET_INITIALIZED;

        public static LiteMessage.Operation[] values() {
            return null;
        }
    }
}
