/*
 * Carries out one permission bridge round trip for a Request. run() registers a BridgeReceiver for
 * an action tagged with this thread's name, then binds to the package's bridge service. Once
 * connected, the IBridge call chosen by request.type is made with the same name. When the tagged
 * broadcast arrives, or the call throws RemoteException, onAction() unregisters the receiver,
 * calls request.callback.onFinish(), unbinds and clears its fields.
 */
package com.welsavex.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.yanzhenjie.permission.bridge.IBridge;

final class BridgeThread extends Thread implements BridgeReceiver.Listener {

	private BridgeReceiver receiver;
	private Request request;

	public BridgeThread(Request request) {
		this.request = request;
	}

	/**
	 * Listen for Service binding.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public final void onServiceConnected(ComponentName name, IBinder service) {
			IBridge bridge = IBridge.Stub.asInterface(service);
			try {
				// Dispatch on the request type.
				switch (request.type) {
					case 1: {
						bridge.a(getName());
						break;
					}
					case 2: {
						// For type 2, request.permissions must be non-null; it is copied into an
						// array for the IBridge call.
						String[] permissions = request.permissions.toArray(new String[0]);
						bridge.a(getName(), permissions);
						break;
					}
					case 3: {
						bridge.b(getName());
						break;
					}
					case 4: {
						bridge.c(getName());
						break;
					}
					case 5: {
						bridge.d(getName());
						break;
					}
					case 6: {
						bridge.e(getName());
						break;
					}
					case 7: {
						bridge.f(getName());
						break;
					}
					case 8: {
						bridge.g(getName());
						break;
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				// On failure the thread finishes as if the broadcast had arrived, so the receiver,
				// callback and binding are still released.
				onAction();
			}
		}

		@Override
		public final void onServiceDisconnected(ComponentName name) {

		}
	};

	@Override
	public final void run() {
		Context context = request.host.getContext();
		receiver = new BridgeReceiver(context, this);
		BridgeReceiver receiver = this.receiver;

		String tag = getName();
		IntentFilter filter = new IntentFilter(PermissionRequest.getBridgeAction(receiver.context, tag));
		receiver.context.registerReceiver(receiver, filter);

		final String sbac = PermissionRequest.getBridgeAction(context, null);
		Intent bridge = new Intent();
		bridge.setAction(sbac);
		// Setting the package limits the action-based bind intent to this app; newer Android
		// versions reject bindService with a purely implicit intent.
		bridge.setPackage(context.getPackageName());
		context.bindService(bridge, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public final void onAction() {
		// Both fields are null after this block, so this must run at most once per BridgeThread.
		synchronized (this) {
			receiver.context.unregisterReceiver(receiver);
			request.callback.onFinish();
			request.host.getContext().unbindService(connection);

			receiver = null;
			request = null;
		}
	}
}
