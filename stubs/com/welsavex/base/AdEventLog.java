// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdEventLog {
    public static class Entry {
        public static class Type {
            public static Object AD_FAILED_TO_LOAD;

            public static Object AD_FAILED_TO_LOAD_CANCELLED;

            public static Object AD_FAILED_TO_LOAD_INVALID_REQUEST;

            public static Object AD_FAILED_TO_LOAD_NETWORK_ERROR;

            public static Object AD_FAILED_TO_LOAD_NOT_FOUND;

            public static Object AD_FAILED_TO_LOAD_NO_ERROR;

            public static Object AD_FAILED_TO_LOAD_NO_FILL;

            public static Object AD_FAILED_TO_LOAD_TIMEOUT;

            public static Object AD_FIRST_CLICK;

            public static Object AD_IMPRESSION;

            public static Object AD_LOADED;

            public static Object AD_REQUEST;

            public static Object AD_SUBSEQUENT_CLICK;

            public static Object REQUEST_DID_BUILD_URL;

            public static Object REQUEST_DID_PROCESS_RESPONSE;

            public static Object REQUEST_DID_RECEIVE_NETWORK_RESPONSE;

            public static Object REQUEST_DID_UPDATE_GMS_SIGNALS;

            public static Object REQUEST_FAILED_TO_BUILD_URL;

            public static Object REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST;

            public static Object REQUEST_FAILED_TO_PROCESS_RESPONSE;

            public static Object REQUEST_FAILED_TO_UPDATE_GMS_SIGNALS;

            public static Object REQUEST_IS_PREFETCH;

            public static Object REQUEST_LOADED_FROM_CACHE;

            public static Object REQUEST_PREFETCH_INTERCEPTED;

            public static Object REQUEST_SAVED_TO_CACHE;

            public static Object REQUEST_WILL_BUILD_URL;

            public static Object REQUEST_WILL_MAKE_NETWORK_REQUEST;

            public static Object REQUEST_WILL_PROCESS_RESPONSE;

            public static Object REQUEST_WILL_UPDATE_GMS_SIGNALS;
        }
    }
}
