/*
 * Single no-argument signal callback.
 */
package com.welsavex.base;

public interface SignalListener {
    void onSignal();
}
