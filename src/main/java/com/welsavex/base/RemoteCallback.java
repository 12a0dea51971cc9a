/*
 * Single-method callback applied to a listener; may throw RemoteException.
 */
package com.welsavex.base;

import android.os.RemoteException;

public interface RemoteCallback<T> {

 void invoke(T t) throws RemoteException;
}
