// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Bundle;

public class AdRequestParcel {
    public AdRequestParcel[] adSizes;

    public Bundle extras;

    public boolean fluid;

    public AdWebView format;

    public String formatName;

    public int height;

    public int pixelHeight;

    public int pixelWidth;

    public int width;

    public static Object createDefault() {
        return null;
    }

    public static Object defaultInstance() {
        return null;
    }
}
