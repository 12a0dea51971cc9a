/*
 * Mutable settings for one scrolling text banner (text, background color, speed and size factor),
 * parceled so MarqueeFragment can keep them in its arguments and saved state.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class MarqueeData implements Parcelable {

    public static final float[] SPEED_FACTORS = new float[]{0.15f, 0.1f, 0.05f};

    public String text;
    private int sequence;
    public int backgroundColor;
    public float speedDp;
    public float sizeScale;

    /**
     * Leaves every field at its default, with null text and zero numbers, until the caller sets
     * them.
     */
    public MarqueeData() {

    }

    public static final Creator<MarqueeData> CREATOR = new Creator<MarqueeData>() {
        @Override
        public MarqueeData createFromParcel(Parcel in) {
            return new MarqueeData(in);
        }

        @Override
        public MarqueeData[] newArray(int size) {
            return new MarqueeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All five fields, the private sequence included, are written in this order, and the Parcel
     * constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(sequence);
        dest.writeInt(backgroundColor);
        dest.writeFloat(speedDp);
        dest.writeFloat(sizeScale);
    }

    private MarqueeData(Parcel in) {
        text = in.readString();
        sequence = in.readInt();
        backgroundColor = in.readInt();
        speedDp = in.readFloat();
        sizeScale = in.readFloat();
    }
}
