/*
 * Describes one picture by its pixel size, byte size, image type and location, and carries it
 * between components as a Parcelable. The dimensions, size and type are final, while file and uri
 * are set after construction. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Locale;

/**
 * A picture shown by the compressor, the original or a compressed copy: its size in pixels and
 * bytes, its type, and where it is.
 */
public final class PhotoInfo implements Parcelable {
    public final int width;
    public final int height;
    public final long size;
    public final BitmapUtils.ImageType imageType;
    public File file;
    public Uri uri;

    public PhotoInfo(int width, int height, long size, BitmapUtils.ImageType imageType) {
        this.width = width;
        this.height = height;
        this.size = size;
        this.imageType = imageType;
    }

    /** For example "200 × 150, 2.1 kB". */
    public String getInfoText() {
        // formatShortFileSize chooses the unit itself, so the same text can read 2.1 kB or 2.1 MB.
        return String.format(Locale.getDefault(), "%d × %d, %s", width, height,
                Formatter.formatShortFileSize(App.get(), size));
    }

    private PhotoInfo(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        // imageType must be non-null, because writeToParcel calls name() on it and valueOf
        // rebuilds the constant from that name.
        imageType = BitmapUtils.ImageType.valueOf(in.readString());
        String path = in.readString();
        // A missing file is written as a null path and turned back into a null file here.
        file = path == null ? null : new File(path);
        // Uri's class loader is passed so the parcelled Uri can be rebuilt.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(imageType.name());
        dest.writeString(file == null ? null : file.getPath());
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
