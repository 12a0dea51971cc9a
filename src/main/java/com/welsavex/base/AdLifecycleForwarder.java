/*
 * Routes lifecycle callbacks into the binder: pause and resume go to the ad event listener, while
 * ad end goes to the callback broadcaster instead.
 */
package com.welsavex.base;

final class AdLifecycleForwarder implements AdLifecycleCallbacks {
    private final AdViewBinder binder;

    AdLifecycleForwarder(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onAdPaused() {
        this.binder.adRequestHandler.onAdPaused();
    }

    @Override
    public final void onAdResumed() {
        this.binder.adRequestHandler.onAdResumed();
    }

    @Override
    public final void onAdEnded() {
        this.binder.adLifecycleHandler.onAdEnded();
    }
}
