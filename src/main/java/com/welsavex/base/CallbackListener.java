/*
 * Listener interface with one no-argument onEvent callback, held in ListenerGroup sets.
 */
package com.welsavex.base;

public interface CallbackListener {
    void onEvent();
}
