/*
 * Posted by AppOpenAdLoader for a null unit ID; it calls onAdFailedToLoad(1) on the loader's
 * requestBuilder.
 */
package com.welsavex.base;

final class AppOpenLoadFailureRunnable implements Runnable {
    private final AppOpenAdLoader loader;

    @Override
    public final void run() {
        this.loader.requestBuilder.onAdFailedToLoad(1);
    }

    AppOpenLoadFailureRunnable(AppOpenAdLoader loader) {
        this.loader = loader;
    }
}
