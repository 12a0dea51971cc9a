/*
 * Snapshot of cleaning settings. delete comes from the caller, three flags are read from default
 * SharedPreferences only at construction, and the other two are fixed, so later preference changes
 * need a new instance.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class CleanOptions {
    public final boolean delete;
    public final boolean removeEmptyDirs;
    public final boolean includeLogs;
    public final boolean includeApk;
    public final boolean includeCaches;
    public final boolean respectProtected;

    public CleanOptions(boolean delete) {
        this.delete = delete;

        // Obtain the settings saved in the default SharedPreferences
        Context context = App.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Unset keys "empty", "generic" and "apk" default to false, true and false.
        removeEmptyDirs = prefs.getBoolean("empty", false);
        includeLogs = prefs.getBoolean("generic", true);
        includeApk = prefs.getBoolean("apk", false);

        // Fixed off, so CleanScanner.buildPatterns never adds the cache pattern lists.
        includeCaches = false;

        respectProtected = true;
    }
}
