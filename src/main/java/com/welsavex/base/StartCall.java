/*
 * ListenerCall that reports a tagged future's SignalTag key and tag through
 * ChainEventListener.onStart, casting both the listener and the key.
 */
package com.welsavex.base;

final class StartCall implements ListenerCall {
    private final TaggedFuture tagged;

    StartCall(TaggedFuture tagged) {
        this.tagged = tagged;
    }

    @Override
    public final void invoke(Object listener) {
        TaggedFuture tagged = this.tagged;
        ((ChainEventListener) listener).onStart((SignalTag) tagged.key, tagged.tag);
    }
}
