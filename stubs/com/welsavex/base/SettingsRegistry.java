// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SettingsRegistry {
    public static Object flags() {
        return null;
    }

    public static Object getInstance() {
        return null;
    }

    public static Object instance() {
        return null;
    }
}
