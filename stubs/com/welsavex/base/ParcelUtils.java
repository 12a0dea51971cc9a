// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Parcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public class ParcelUtils {
    public static boolean readBoolean(Parcel a0) {
        return false;
    }

    public static Object writeWrapper(Parcel a0, IObjectWrapper a1) {
        return null;
    }
}
