/*
 * Holds the result of an image metadata read: every tag as a label/value pair, a one-line summary
 * and an optional GPS point. It is Parcelable so it can travel in a Bundle or Intent, and the
 * write order in writeToParcel must match the read order in the private Parcel constructor.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ExifInfo implements Parcelable {

    public ArrayList<ExifItem> tags;
    public String summary;
    public GeoPoint location;

    public ExifInfo(ArrayList<ExifItem> tags, String summary, GeoPoint location) {
        this.tags = tags;
        this.summary = summary;
        this.location = location;
    }

    public static final Creator<ExifInfo> CREATOR = new Creator<ExifInfo>() {
        @Override
        public ExifInfo createFromParcel(Parcel in) {
            return new ExifInfo(in);
        }

        @Override
        public ExifInfo[] newArray(int size) {
            return new ExifInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeTypedList(tags);
        dest.writeString(summary);
        // location may be null; writeParcelable records the null and readParcelable then returns
        // null.
        dest.writeParcelable(location, flags);
    }

    private ExifInfo(Parcel in) {
        tags = in.createTypedArrayList(ExifItem.CREATOR);
        summary = in.readString();
        location = in.readParcelable(GeoPoint.class.getClassLoader());
    }
}
