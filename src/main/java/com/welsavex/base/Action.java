/*
 * Callback with no arguments and no result, invoked through run().
 */
package com.welsavex.base;

public interface Action {

	void run();
}
