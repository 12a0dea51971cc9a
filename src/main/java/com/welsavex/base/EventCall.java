/*
 * ListenerCall that passes only the tagged future's tag to ChainEventListener.onEvent; the key is
 * not used.
 */
package com.welsavex.base;

final class EventCall implements ListenerCall {
    private final TaggedFuture tagged;

    EventCall(TaggedFuture tagged) {
        this.tagged = tagged;
    }

    @Override
    public final void invoke(Object listener) {
        ((ChainEventListener) listener).onEvent(tagged.tag);
    }
}
