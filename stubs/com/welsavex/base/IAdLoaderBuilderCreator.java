// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public class IAdLoaderBuilderCreator {
    public IBinder newAdLoaderBuilder(IObjectWrapper a0, String a1, AdapterCreator a2) throws RemoteException {
        return null;
    }
}
