// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class WebModule {
    public static class Builder {
        public AdConfig2 config;

        public Context context;

        public String customData;

        public AdSettings settings;

        public WebModule build() {
            return new WebModule();
        }
    }
}
