// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SettingsRegistry {
    public static SettingsRegistry flags() {
        return null;
    }

    public static SettingsRegistry getInstance() {
        return null;
    }

    public static SettingsRegistry instance() {
        return null;
    }

    public <T> T get(Flag<T> flag) {
        return null;
    }
}
