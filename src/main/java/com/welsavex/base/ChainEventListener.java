/*
 * Receives chain events as a SignalTag and a tag string, delivered by the ListenerCall classes.
 */
package com.welsavex.base;

public interface ChainEventListener {
    void onEvent(String code);
    void onStart(SignalTag signal, String id);
    void onCancel(SignalTag signal, String id);
    void onFailure(SignalTag signal, String id, Throwable error);
}
