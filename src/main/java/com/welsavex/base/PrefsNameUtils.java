package com.welsavex.base;

import android.content.Context;

/**
 * Names of the app's SharedPreferences files.
 */
public final class PrefsNameUtils {
    private PrefsNameUtils() {
    }

    /**
     * The default file, the one the settings screens (PreferenceFragmentCompat) write.
     */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
