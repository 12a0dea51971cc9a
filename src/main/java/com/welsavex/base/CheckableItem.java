/*
 * Abstract parcelable base that adds a mutable checked flag, false until set, which toString
 * reports.
 */
package com.welsavex.base;

import android.os.Parcelable;

public abstract class CheckableItem implements Parcelable {
    public boolean checked = false;

    @Override
    public String toString() {
        return "PaletteItem{" +
                "checked=" + checked +
                '}';
    }
}
