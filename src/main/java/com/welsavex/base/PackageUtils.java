/*
 * Tells whether a package is installed by asking the package manager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.welsavex.base;

import android.content.pm.PackageManager;

/**
 * Questions about other installed apps.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            App.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
