/*
 * Immutable label/value pair for one metadata tag, parceled as two strings.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ExifItem implements Parcelable {

    public final String label;
    public final String value;

    public ExifItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "ExifAttrItem{" +
                "label='" + label + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public static final Creator<ExifItem> CREATOR = new Creator<ExifItem>() {
        @Override
        public ExifItem createFromParcel(Parcel in) {
            return new ExifItem(in);
        }

        @Override
        public ExifItem[] newArray(int size) {
            return new ExifItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This field order must match the Parcel constructor, which reads label first and value
        // second; either string may be null, since writeString and readString carry null through.
        dest.writeString(label);
        dest.writeString(value);
    }

    /**
     * Only CREATOR calls this; it skips the public constructor but fills the same final fields.
     */
    private ExifItem(Parcel input) {
        this.label = input.readString();
        this.value = input.readString();
    }
}
