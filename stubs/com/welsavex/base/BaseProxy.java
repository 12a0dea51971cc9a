// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.IBinder;
import android.os.Parcel;

public class BaseProxy {
    public BaseProxy(IBinder a0, String a1) {
    }

    public IBinder asBinder() {
        return null;
    }

    public Parcel obtainParcel() {
        return null;
    }

    public Parcel transactForResult(int a0, Parcel a1) {
        return null;
    }

    public Object transact(int a0, Parcel a1) {
        return null;
    }
}
