/*
 * Offers notifySignal, which passes onSignal to its SignalListener set; calls are serialized on
 * the instance lock.
 */
package com.welsavex.base;

import java.util.Set;

public final class SignalBroadcaster extends AdScheduler<SignalListener> {
    public SignalBroadcaster(Set<ExecutorWrapper<SignalListener>> listeners) {
        super(listeners);
    }

    public final synchronized void notifySignal() {
        notifyListeners(SignalListener::onSignal);
    }
}
