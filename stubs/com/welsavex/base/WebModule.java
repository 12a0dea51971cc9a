// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class WebModule {
    public static class Builder {
        public Object config;

        public Object context;

        public Object customData;

        public Object settings;

        public Object build() {
            return null;
        }
    }
}
