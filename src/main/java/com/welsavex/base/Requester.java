/*
 * Declares one request method that takes an Action.
 */
package com.welsavex.base;

public interface Requester<T> {
	void request(Action action);
}
