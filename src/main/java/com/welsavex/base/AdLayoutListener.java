/*
 * On each layout change, calls the web view client's updatePosition with the new bounds' left and
 * top edges.
 */
package com.welsavex.base;

final class AdLayoutListener implements LayoutChangeListener {
    private final AdWebView webView;

    AdLayoutListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onLayoutChange(LayoutChangeEvent layoutChangeEvent) {
        this.webView.getWebViewClient().updatePosition(layoutChangeEvent.bounds.left, layoutChangeEvent.bounds.top);
    }
}
