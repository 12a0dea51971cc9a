// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public class IAdManagerCreator {
    public IBinder newAdManager(IObjectWrapper a0, AdRequestParcel a1, String a2, AdapterCreator a3, int a4) throws RemoteException {
        return null;
    }
}
