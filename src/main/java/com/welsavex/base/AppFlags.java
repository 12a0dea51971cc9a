package com.welsavex.base;

/**
 * Process-wide switches. Ads stay off until AdInitializer.init() turns them on in the main
 * process.
 */
public final class AppFlags {
    public static boolean adsEnabled;

    private AppFlags() {
    }
}
