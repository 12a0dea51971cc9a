/*
 * Immutable latitude/longitude pair with a display label fixed at construction, Parcelable so it
 * can be passed between components.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Locale;

public class GeoPoint implements Parcelable {

    public final String label;
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        // The label is rounded to four decimals in the device locale: 48.85837 and 2.294481 give
        // "48.8584, 2.2945" where the decimal mark is a dot.
        this.label = String.format(Locale.getDefault(), "%.4f, %.4f", latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public String toString() {
        return "MapAppItem{" +
                "label='" + label + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The label is parceled as text rather than rebuilt, so an unparceled point keeps the
        // writer's formatting; the Parcel constructor must read these three values in this order.
        dest.writeString(label);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    private GeoPoint(Parcel in) {
        label = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }
}
