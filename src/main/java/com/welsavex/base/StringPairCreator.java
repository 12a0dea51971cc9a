/*
 * Rebuilds a StringPair from a Parcel written by StringPair.writeToParcel. It reads tagged fields
 * until it reaches the end recorded in the object header.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of the object, which bounds the read loop.
        int dataEnd = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its string null in the result.
        String first = null;
        String second = null;

        while (parcel.dataPosition() < dataEnd) {
            int tag = parcel.readInt();
            // The low 16 bits of each field header hold the field id, so ids 1 and 2 select the
            // strings and any other id is skipped.
            switch ('\uffff' & tag) {
                case 1:
                    first = SafeParcelReader.createString(parcel, tag);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, tag);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, tag);
            }
        }

        // Checks that reading stopped exactly at dataEnd before the pair is built.
        SafeParcelReader.ensureAtEnd(parcel, dataEnd);
        return new StringPair(first, second);
    }

}
