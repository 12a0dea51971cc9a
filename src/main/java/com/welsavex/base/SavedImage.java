/*
 * Parcelable holder for a saved picture's Uri and pixel size, so it can travel in Bundles such as
 * fragment arguments.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture saved to the gallery: where it is and its size in pixels.
 */
public final class SavedImage implements Parcelable {
    public Uri uri;
    public int width;
    public int height;

    public SavedImage() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (uri, width, height);
     * changing one side alone breaks unparceling.
     */
    private SavedImage(Parcel in) {
        // Uri's own class loader is needed to recreate the concrete Uri subclass from the parcel.
        uri = in.readParcelable(Uri.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<SavedImage> CREATOR = new Creator<SavedImage>() {
        @Override
        public SavedImage createFromParcel(Parcel in) {
            return new SavedImage(in);
        }

        @Override
        public SavedImage[] newArray(int size) {
            return new SavedImage[size];
        }
    };
}
