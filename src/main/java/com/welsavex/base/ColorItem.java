/*
 * A checkable colour swatch that can travel in a Parcel. The fill and stroke colours are fixed at
 * construction, while number, title and subtitle are display fields set afterwards.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A palette swatch: its fill colour and the colour of its outline.
 */
public final class ColorItem extends CheckableItem {

    public final int color;
    public final int strokeColor;
    /** What a list row shows beside the swatch (ColorListAdapter). */
    public int number;
    public String title;
    public String subtitle;

    public ColorItem(int color, int strokeColor) {
        this.color = color;
        this.strokeColor = strokeColor;
    }

    /**
     * Reads in the order writeToParcel writes: the checked flag as a byte, then color, then
     * strokeColor. Number, title and subtitle are not in the parcel, so a rebuilt item has 0 and
     * nulls there.
     */
    private ColorItem(Parcel in) {
        checked = in.readByte() != 0;
        color = in.readInt();
        strokeColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(color);
        dest.writeInt(strokeColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ColorItem> CREATOR = new Parcelable.Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel source) {
            return new ColorItem(source);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };
}
