/*
 * ListenerCall that reports a failure to a ChainEventListener with the SignalTag key, the tag and
 * the stored Throwable; a key of another type makes the cast throw ClassCastException.
 */
package com.welsavex.base;

final class FailureCall implements ListenerCall {
    private final TaggedFuture tagged;
    private final Throwable throwable;

    FailureCall(TaggedFuture tagged, Throwable throwable) {
        this.tagged = tagged;
        this.throwable = throwable;
    }

    @Override
    public final void invoke(Object listener) {
        TaggedFuture tagged = this.tagged;
        ((ChainEventListener) listener).onFailure((SignalTag) tagged.key, tagged.tag, throwable);
    }
}
