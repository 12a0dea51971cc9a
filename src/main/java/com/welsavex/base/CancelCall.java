/*
 * ListenerCall that sends a tagged future's SignalTag key and tag to ChainEventListener.onCancel;
 * a key of another type throws ClassCastException.
 */
package com.welsavex.base;

final class CancelCall implements ListenerCall {
    private final TaggedFuture tagged;

    CancelCall(TaggedFuture tagged) {
        this.tagged = tagged;
    }

    @Override
    public final void invoke(Object listener) {
        TaggedFuture tagged = this.tagged;
        ((ChainEventListener) listener).onCancel((SignalTag) tagged.key, tagged.tag);
    }
}
