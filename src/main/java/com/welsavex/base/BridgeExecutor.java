/*
 * Creates its single instance on the first getInstance() call, using double-checked locking. Each
 * Request is run on a new BridgeThread in a cached thread pool, which reuses idle threads and
 * grows without a fixed limit.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BridgeExecutor {

	private static BridgeExecutor instance;

	public static BridgeExecutor getInstance() {
		if (instance == null) {
			synchronized (BridgeExecutor.class) {
				if (instance == null) {
					instance = new BridgeExecutor();
				}
			}
		}
		return instance;
	}

	private final Executor executor;

	private BridgeExecutor() {
		executor = Executors.newCachedThreadPool();
	}

	/**
	 * Execute bridge action.
	 *
	 * @param request the bridge request.
	 */
	public final void execute(Request request) {
		BridgeThread thread = new BridgeThread(request);
		executor.execute(thread);
	}
}
