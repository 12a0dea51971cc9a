/*
 * Keeps navigation inside the fragment's WebView and reports page progress to it. Each link load
 * updates the subtitle, a page start resets pageFinished and sets the bar to the current progress,
 * and a finish marks the page done and drives the bar to 100.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

final class WebViewFragmentClient extends WebViewClient {
    final WebViewFragment fragment;

    WebViewFragmentClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        fragment.updateSubtitle(url);
        return false;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String url = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? request.getUrl().toString() : request.toString();
        webView.loadUrl(url);
        fragment.updateSubtitle(url);
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.pageFinished = false;
        // This is the progress the WebView reports at page start, and any value below 100 makes
        // the bar visible.
        int progress = view.getProgress();
        WebViewFragment.updateProgress(
                fragment,
                fragment.progressBar,
                progress
        );
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.pageFinished = true;
        // Forces the bar to 100 whatever progress was reported, which starts the delayed hide.
        WebViewFragment.updateProgress(fragment, fragment.progressBar, 100);
    }
}
