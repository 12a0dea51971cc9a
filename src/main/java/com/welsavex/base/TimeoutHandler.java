/*
 * Single no-argument callback fired when a delay elapses.
 */
package com.welsavex.base;

public interface TimeoutHandler {
    void onTimeout();
}
