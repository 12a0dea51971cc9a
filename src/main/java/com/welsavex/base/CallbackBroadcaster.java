/*
 * Relays onCallback to its CallbackSource listeners, letting one broadcaster stand in as a
 * CallbackSource itself.
 */
package com.welsavex.base;

import java.util.Set;

public final class CallbackBroadcaster extends AdScheduler<CallbackSource> implements CallbackSource {
    public CallbackBroadcaster(Set<ExecutorWrapper<CallbackSource>> listeners) {
        super(listeners);
    }

    @Override
    public final void onCallback() {
        notifyListeners(CallbackSource::onCallback);
    }
}
