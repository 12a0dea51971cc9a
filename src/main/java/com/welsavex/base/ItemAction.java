/*
 * Callback that receives one item of type T.
 */
package com.welsavex.base;

public interface ItemAction<T> {
	void onAction(T item);
}
