/*
 * Decides which links the capture screen's WebView follows, and keeps the activity's pageLoaded
 * flag and progress bar in step with page loads. Both shouldOverrideUrlLoading overloads funnel
 * into handleUrl, so older and newer platform callbacks decide alike. Returning false lets the
 * WebView load the link itself, while true stops it. onPageStarted and onPageFinished write into
 * fields of the WebViewCaptureActivity passed to the constructor, so that activity owns the state
 * this client changes.
 */
package com.welsavex.toolbox.module.capture.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welsavex.base.activity.WebViewActivity;

/**
 * Keeps http and https navigation inside this WebView and tracks load state for capture and
 * progress.
 */
final class CaptureWebViewClient extends WebViewClient {

    final WebViewCaptureActivity captureActivity;

    CaptureWebViewClient(WebViewCaptureActivity activity) {
        this.captureActivity = activity;
    }

    /**
     * Called on platforms before API 24; from there on the request-based overload below is called
     * instead.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String u;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            u = request.getUrl().toString();
        } else {
            u = request.toString();
        }
        return handleUrl(view, u);
    }

    private static boolean handleUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.loadUrl(url);
            return false;
        }
        String s = url.toLowerCase();
        if (s.startsWith("https://") || s.startsWith("http://")) {
            return false;
        }
        // Any other scheme, for example mailto: or intent:, is reported as handled, so the WebView
        // does not load it.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new navigation blocks captures until it finishes.
        captureActivity.pageLoaded = false;
        WebViewActivity.updateProgress(captureActivity, captureActivity.progressBar, view.getProgress());
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        captureActivity.pageLoaded = true;
        // Progress is forced to 100, since the WebView may report a lower value when this runs.
        WebViewActivity.updateProgress(captureActivity, captureActivity.progressBar, 100);
    }
}
