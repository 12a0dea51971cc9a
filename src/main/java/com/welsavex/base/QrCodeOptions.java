/*
 * Holds the settings for rendering a QR code (size, padding, content and an optional logo) and
 * carries them between Android components as a Parcelable.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class QrCodeOptions implements Parcelable {
    public int width;
    public int height;
    public int padding;
    public String content;
    public boolean useLogo;
    public final File logoFile;

    public QrCodeOptions() {
        final File filesDir = App.get().getFilesDir();
        // The logo path is fixed to qr_code_logo.jpg inside the internal files directory of
        // App.get(), and the field is final, so the path stays the same after construction.
        logoFile = new File(filesDir, "qr_code_logo.jpg");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(padding);
        dest.writeByte(useLogo ? (byte) 1 : (byte) 0);
        dest.writeSerializable(logoFile);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift every later value.
     */
    private QrCodeOptions(Parcel in) {
        content = in.readString();
        width = in.readInt();
        height = in.readInt();
        padding = in.readInt();
        useLogo = in.readByte() != 0;
        logoFile = (File) in.readSerializable();
    }

    public static final Creator<QrCodeOptions> CREATOR = new Creator<QrCodeOptions>() {
        @Override
        public QrCodeOptions createFromParcel(Parcel source) {
            return new QrCodeOptions(source);
        }

        @Override
        public QrCodeOptions[] newArray(int size) {
            return new QrCodeOptions[size];
        }
    };
}
