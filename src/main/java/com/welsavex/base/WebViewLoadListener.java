/*
 * Completes the future created by AdViewBinder.loadWebContent once the web view reports its load:
 * success sets the value to null, and failure sets an exception with a fixed message.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.SettableFuture;

final class WebViewLoadListener implements WebViewLoadCallback {
    private final SettableFuture resultFuture;

    WebViewLoadListener(SettableFuture resultFuture) {
        this.resultFuture = resultFuture;
    }

    @Override
    public final void onLoaded(boolean success) {
        SettableFuture future;
        if (success) {
            this.resultFuture.set(null);
            return;
        }
        future = this.resultFuture;
        future.setException(new Exception("Ad Web View failed to load."));
    }
}
