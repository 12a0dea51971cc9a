package com.welsavex.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

/**
 * Captures the whole page of a WebView, not only its visible part: as wide as the view was
 * measured, as high as the content height times the current scale, and at least the view's
 * measured height.
 */
public final class WebViewCapturer extends Capturer {
    @Override
    @SuppressWarnings("deprecation")
    public Bitmap capture(View view) {
        WebView webView = (WebView) view;
        int pageHeight = Math.round(webView.getContentHeight() * webView.getScale());
        return draw(webView, webView.getMeasuredWidth(), Math.max(pageHeight, webView.getMeasuredHeight()));
    }
}
