/*
 * Immutable holder pairing an app's display label and package name with its icon drawable, each
 * set once by the constructor.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;

public class AppEntry {
    public final String label;
    public final String packageName;
    public final Drawable icon;

    public AppEntry(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }
}
