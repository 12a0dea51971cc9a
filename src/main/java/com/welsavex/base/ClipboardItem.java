/*
 * Mutable clipboard record holding a row id, the text and a creation time, and parcelable so it
 * can go into Bundles and Intents. Equality and hashing use id only, so unsaved items, all with id
 * 0, are equal to one another.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ClipboardItem implements Parcelable {
    public static final Creator<ClipboardItem> CREATOR = new Creator<ClipboardItem>() {
        @Override
        public final ClipboardItem createFromParcel(Parcel in) {
            return new ClipboardItem(in);
        }

        @Override
        public final ClipboardItem[] newArray(int size) {
            return new ClipboardItem[size];
        }
    };
    /**
     * 0 means not yet stored; ClipboardDaoImpl sends 0 to the database as NULL.
     */
    public long id;
    public String content;
    public long createdTime;

    /**
     * Used by ClipboardDaoImpl.getAll, which fills the fields one at a time.
     */
    public ClipboardItem() {}

    @Override
    public final String toString() {
        return "ClipboardContent{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", createdTime=" + createdTime +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClipboardItem that = (ClipboardItem) o;
        return id == that.id;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor below.
        out.writeLong(id);
        out.writeString(content);
        out.writeLong(createdTime);
    }

    private ClipboardItem(Parcel in) {
        id = in.readLong();
        content = in.readString();
        createdTime = in.readLong();
    }

}
