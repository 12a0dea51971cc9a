/*
 * Wraps one SharedPreferences file and reads and writes single values in it. getInstance opens the
 * file named after the package plus "_preferences". of opens any named file in private mode. Each
 * put opens its own editor and applies it, so every write is queued to disk asynchronously as its
 * own change.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file: the app's default one, or a named one.
 */
public final class Preferences {
    public final SharedPreferences prefs;

    private Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Preferences getInstance() {
        return of(App.get().getPackageName() + "_preferences");
    }

    public static Preferences of(String name) {
        return new Preferences(App.get().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
