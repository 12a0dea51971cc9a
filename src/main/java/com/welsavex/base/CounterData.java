package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tally counter: the live one is kept as JSON in the "counter" preferences, an archived one is
 * a row of the Count table. Cloned before a reset so the archived values stay.
 */
public final class CounterData implements Parcelable, Cloneable {
    public long id;
    public int count;
    public String title;
    public int color;
    public long startTime;
    public long archiveTime;

    public CounterData() {
    }

    private CounterData(Parcel in) {
        id = in.readLong();
        count = in.readInt();
        title = in.readString();
        color = in.readInt();
        startTime = in.readLong();
        archiveTime = in.readLong();
    }

    public static final Creator<CounterData> CREATOR = new Creator<CounterData>() {
        @Override
        public CounterData createFromParcel(Parcel in) {
            return new CounterData(in);
        }

        @Override
        public CounterData[] newArray(int size) {
            return new CounterData[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(count);
        dest.writeString(title);
        dest.writeInt(color);
        dest.writeLong(startTime);
        dest.writeLong(archiveTime);
    }
}
