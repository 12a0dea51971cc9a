package com.welsavex.base;

/**
 * A home-list row: its label, its icon and the activity it opens (null: none yet).
 */
public final class AppItem {
    public final int label;
    public final int icon;
    public final Class<?> targetClass;

    public AppItem(int label, int icon, Class<?> targetClass) {
        this.label = label;
        this.icon = icon;
        this.targetClass = targetClass;
    }
}
