/*
 * Guava callback added in ChainedFuture.build that passes the tagged future's outcome to the
 * factory's ChainListener: onSuccess when the future completes normally, onFailure with the error
 * otherwise.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.FutureCallback;

final class ChainCompletionListener implements FutureCallback {
    private final ChainedFuture chain;
    private final TaggedFuture tagged;

    ChainCompletionListener(ChainedFuture chain, TaggedFuture tagged) {
        this.chain = chain;
        this.tagged = tagged;
    }

    @Override
    public final void onSuccess(Object ok) {
        chain.factory.listener.onSuccess(tagged);
    }

    @Override
    public final void onFailure(Throwable error) {
        chain.factory.listener.onFailure(tagged, error);
    }
}
