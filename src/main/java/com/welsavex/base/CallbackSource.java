/*
 * Single no-argument callback, both received and fanned out by CallbackBroadcaster.
 */
package com.welsavex.base;

public interface CallbackSource {
    void onCallback();
}
