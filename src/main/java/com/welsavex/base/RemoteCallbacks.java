/*
 * Runs a callback on an AtomicReference's current value. It skips an unset value, and logs a
 * RemoteException instead of rethrowing it; other exceptions propagate.
 */
package com.welsavex.base;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteCallbacks {
 public static <T> void dispatch(AtomicReference<T> target, RemoteCallback<T> callback) {
  Object obj = target.get();
  if (obj == null) {
   return;
  }

  try {
   callback.invoke((T) obj);
  } catch (RemoteException e) {
   AdLog.error("#007 Could not call remote method.", e);
  }
 }
}
