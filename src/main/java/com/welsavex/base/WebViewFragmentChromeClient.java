/*
 * Shows each page's title in the toolbar, but only when the fragment was created without a title
 * of its own. An empty page title clears the toolbar title.
 */
package com.welsavex.base;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewFragmentChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    WebViewFragmentChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (!TextUtils.isEmpty(fragment.title)) return;
        if (!TextUtils.isEmpty(title)) {
            fragment.toolbar.setTitle(title);
        } else {
            fragment.toolbar.setTitle(null);
        }
    }
}
