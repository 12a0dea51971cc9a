package com.yanzhenjie.permission.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for AndPermission's bridge-service interface (AIDL), which later AndPermission
 * releases have and the served com.yanzhenjie.permission:x:2.0.1 does not. Only the members
 * BridgeThread calls: one request per method, each tagged with the caller's reply suffix.
 */
public interface IBridge extends IInterface {

	void a(String suffix) throws RemoteException;

	void a(String suffix, String[] permissions) throws RemoteException;

	void b(String suffix) throws RemoteException;

	void c(String suffix) throws RemoteException;

	void d(String suffix) throws RemoteException;

	void e(String suffix) throws RemoteException;

	void f(String suffix) throws RemoteException;

	void g(String suffix) throws RemoteException;

	abstract class Stub {

		static final String DESCRIPTOR = "com.yanzhenjie.permission.bridge.IBridge";

		/**
		 * The bridge a service in this process returns from onBind, or null.
		 */
		public static IBridge asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IBridge ? (IBridge) local : null;
		}
	}
}
