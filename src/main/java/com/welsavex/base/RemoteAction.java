/*
 * Action with no result that may throw RemoteException or zzdab; it is run through
 * RemoteActionCallable.
 */
package com.welsavex.base;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdab;

public interface RemoteAction {
    void run() throws RemoteException, zzdab;
}
