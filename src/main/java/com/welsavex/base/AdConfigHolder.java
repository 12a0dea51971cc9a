/*
 * Holds one static AdConfig3 that is set from outside; getConfig throws NullPointerException while
 * it is unset.
 */
package com.welsavex.base;

public final class AdConfigHolder {
    public static AdConfig3 config;

    public static AdConfig3 getConfig() {
        if (config == null) {
            throw new NullPointerException("QRCodeAdConfig must not null.");
        }
        return config;
    }
}
