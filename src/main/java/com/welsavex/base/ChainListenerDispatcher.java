/*
 * Bridges ChainListener to a set of executor-wrapped ChainEventListeners. Each callback wraps the
 * tagged future, plus the error for failures, in a ListenerCall and passes it to the inherited
 * dispatch. The listener set itself goes to the AdScheduler superclass.
 */
package com.welsavex.base;

import java.util.Set;

final class ChainListenerDispatcher extends AdScheduler<ChainEventListener> implements ChainListener<SignalTag> {
    ChainListenerDispatcher(Set<ExecutorWrapper<ChainEventListener>> listeners) {
        super(listeners);
    }

    @Override
    public final void onStart(TaggedFuture<SignalTag, ?> tagged) {
        dispatch(new EventCall(tagged));
    }

    @Override
    public final void onCancel(TaggedFuture<SignalTag, ?> tagged) {
        dispatch(new StartCall(tagged));
    }

    @Override
    public final void onFailure(TaggedFuture<SignalTag, ?> tagged, Throwable error) {
        dispatch(new FailureCall(tagged, error));
    }

    @Override
    public final void onSuccess(TaggedFuture<SignalTag, ?> tagged) {
        dispatch(new CancelCall(tagged));
    }
}
