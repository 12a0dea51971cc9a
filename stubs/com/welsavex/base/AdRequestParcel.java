// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdRequestParcel {
    public Object adSizes;

    public Object extras;

    public boolean fluid;

    public AdWebView format;

    public String formatName;

    public Object height;

    public Object pixelHeight;

    public Object pixelWidth;

    public Object width;

    public static Object createDefault() {
        return null;
    }

    public static Object defaultInstance() {
        return null;
    }
}
