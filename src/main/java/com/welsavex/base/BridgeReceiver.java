package com.welsavex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BridgeReceiver extends BroadcastReceiver {

	final Context context;
	private final Listener listener;

	public BridgeReceiver(Context context, Listener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Send the bridge broadcast for the given tag.
	 *
	 * @param tag bridge tag.
	 */
	public static void send(Context context, String tag) {
		// The action ends with the tag, so only a receiver registered for the same tag gets it.
		context.sendBroadcast(new Intent(PermissionRequest.getBridgeAction(context, tag)));
	}

	public interface Listener {

		/**
		 * Called when the bridge broadcast is received.
		 */
		void onAction();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Ignores the intent's contents; any matching broadcast counts as completion.
		listener.onAction();
	}
}
