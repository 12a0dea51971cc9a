/*
 * Carries one stored QR code (its row id, text content and creation time) and passes between
 * screens as a Parcelable. The Parcel constructor reads the fields in the order writeToParcel
 * writes them (id, content, createdTime), so the two must always change together.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class QrCodeItem implements Parcelable {
    public long id;

    public String content;

    public long createdTime;

    public QrCodeItem() {
    }

    private QrCodeItem(Parcel in) {
        id = in.readLong();
        content = in.readString();
        createdTime = in.readLong();
    }

    public static final Creator<QrCodeItem> CREATOR = new Creator<QrCodeItem>() {
        @Override
        public QrCodeItem createFromParcel(Parcel in) {
            return new QrCodeItem(in);
        }

        @Override
        public QrCodeItem[] newArray(int size) {
            return new QrCodeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeLong(createdTime);
    }
}
