/*
 * Runnable wrapping a single web view so that its destroy() can be posted to an executor, as
 * InterstitialPresenter.finalize does.
 */
package com.welsavex.base;

final class WebViewDestroyer implements Runnable {
    private final AdWebView webView;

    private WebViewDestroyer(AdWebView webView) {
        this.webView = webView;
    }

    static Runnable create(AdWebView webView) {
        return new WebViewDestroyer(webView);
    }

    @Override
    public final void run() {
        webView.destroy();
    }
}
