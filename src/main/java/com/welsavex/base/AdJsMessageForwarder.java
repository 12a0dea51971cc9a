/*
 * Forwards each two-string message unchanged to the binder's app event broadcaster as an app
 * event.
 */
package com.welsavex.base;

final class AdJsMessageForwarder implements JsMessageListener {
    private final AdViewBinder binder;

    AdJsMessageForwarder(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onMessage(String str, String str2) {
        this.binder.webViewFactory.onAppEvent(str, str2);
    }
}
