/*
 * Writes three booleans into a Bundle under "c_pcbg", "c_phbg" and "ar_lr". Only the last one
 * depends on the constructor argument.
 */
package com.welsavex.base;

import android.os.Bundle;

public final class ArCoreBundleWriter implements BundleWriter {
    private final boolean pausedBackground;
    private final boolean phoneBackground;
    private final boolean arCoreReady;

    /**
     * The first two flags are always false for every instance built by this constructor.
     */
    public ArCoreBundleWriter(boolean isArCoreReady) {
        pausedBackground = false;
        phoneBackground = false;
        this.arCoreReady = isArCoreReady;
    }

    @Override
    public final void write(Object bundle) {
        Bundle arBundle = (Bundle) bundle;
        arBundle.putBoolean("c_pcbg", pausedBackground);
        arBundle.putBoolean("c_phbg", phoneBackground);
        arBundle.putBoolean("ar_lr", arCoreReady);
    }
}
