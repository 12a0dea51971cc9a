/*
 * Logs each AdMob banner event through Logger.debug, one message per callback, and includes the
 * error code when a load fails. Only onAdLoaded also calls the AdListener superclass method.
 */
package com.welsavex.base;

import com.google.android.gms.ads.AdListener;

public class AdLogListener extends AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("AdMob: onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.debug("AdMob: onAdFailedToLoad: %d", errorCode);
    }

    @Override
    public void onAdOpened() {
        Logger.debug("AdMob: onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        Logger.debug("AdMob: onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
        Logger.debug("AdMob: onAdClosed");
    }
}
