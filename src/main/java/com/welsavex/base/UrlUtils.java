package com.welsavex.base;

import android.util.Patterns;
import android.webkit.URLUtil;

/**
 * Tells whether a text is a web link that a browser can open.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * True when the whole text is an http or https URL.
     */
    public static boolean isUrl(String text) {
        return text != null && URLUtil.isNetworkUrl(text) && Patterns.WEB_URL.matcher(text).matches();
    }
}
