/*
 * AsyncChainFactory keyed by SignalTag and paired with ChainListenerDispatcher; chains without an
 * explicit tag take the signal tag's name.
 */
package com.welsavex.base;

import java.util.concurrent.ScheduledExecutorService;

public final class SignalChainFactory extends AsyncChainFactory<SignalTag> {
    SignalChainFactory(
            AdExecutor executor,
            ScheduledExecutorService scheduler,
            ChainListenerDispatcher listener
    ) {
        super(executor, scheduler, listener);
    }

    @Override
    protected final String tagOf(SignalTag signalTag) {
        // A null key reaches this method from build when no tag was set, and raises
        // NullPointerException.
        return signalTag.name;
    }
}
