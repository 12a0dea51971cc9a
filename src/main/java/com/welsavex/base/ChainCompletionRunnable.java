/*
 * Runnable that ChainedFuture.build adds to a chain's predecessor. When that predecessor
 * completes, it passes the tagged future to the factory listener's onCancel.
 */
package com.welsavex.base;

final class ChainCompletionRunnable implements Runnable {
    private final ChainedFuture chain;
    private final TaggedFuture tagged;

    ChainCompletionRunnable(ChainedFuture chain, TaggedFuture tagged) {
        this.chain = chain;
        this.tagged = tagged;
    }

    @Override
    public final void run() {
        chain.factory.listener.onCancel(tagged);
    }
}
