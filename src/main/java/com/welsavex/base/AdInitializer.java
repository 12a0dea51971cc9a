package com.welsavex.base;

/**
 * Turns banner ads on for this process; MyApp calls it in the main process only.
 */
public final class AdInitializer {
    private AdInitializer() {
    }

    public static void init() {
        AppFlags.adsEnabled = true;
    }
}
