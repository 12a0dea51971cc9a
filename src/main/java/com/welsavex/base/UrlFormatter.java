package com.welsavex.base;

import android.net.Uri;

/**
 * Shows a URL to people: without its scheme, with escaped characters decoded.
 */
public final class UrlFormatter {
    private UrlFormatter() {
    }

    public static String format(String url) {
        if (url == null) {
            return "";
        }
        return Uri.decode(url).replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "");
    }
}
