package com.welsavex.base;

import com.yanzhenjie.permission.source.Source;

import java.util.List;

public final class Request {

	final Source host;
	public Callback callback;
	/**
	 * Read only when type is 2.
	 */
	public List<String> permissions;
	/**
	 * Selects which bridge call BridgeThread makes; it handles values 1 to 8.
	 */
	public int type;

	public Request(Source host) {
		this.host = host;
	}

	public interface Callback {
		/**
		 * Called once the bridge broadcast has been received.
		 */
		void onFinish();
	}
}
