/*
 * Handles a web-view message by asking the binder's event dispatcher to track the captured web
 * view again, ignoring the sender and message map.
 */
package com.welsavex.base;

import java.util.Map;

final class ActiveViewTrackerListener implements MessageListener {
    private final AdViewBinder binder;
    private final AdWebView webView;

    ActiveViewTrackerListener(AdViewBinder binder, AdWebView webView) {
        this.binder = binder;
        this.webView = webView;
    }

    @Override
    public final void onMessage(Object obj, Map map) {
        this.binder.eventDispatcher.track(this.webView);
    }
}
