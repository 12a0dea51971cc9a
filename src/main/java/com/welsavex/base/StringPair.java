/*
 * Parcelable pair of strings, written with SafeParcelWriter as fields 1 and 2 inside an object
 * header; StringPairCreator reads it back.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPair extends AbstractSafeParcelable {
    /**
     * Android looks up this static CREATOR field to rebuild StringPair instances from a Parcel.
     */
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position lets finishObjectHeader fill in the object's length after the
        // fields, so a reader knows where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null string is left out of the parcel rather than
        // written with a null marker.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
