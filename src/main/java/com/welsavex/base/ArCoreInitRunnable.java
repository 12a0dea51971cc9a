/*
 * Task that completes the given future with FALSE as soon as it runs.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.SettableFuture;

final class ArCoreInitRunnable implements Task {
    private final SettableFuture<Boolean> future;

    ArCoreInitRunnable(SettableFuture<Boolean> future) {
        this.future = future;
    }

    @Override
    public final void run() {
        // Completing the future synchronously means the caller's 200 ms timeout never fires on
        // this path.
        future.set(Boolean.FALSE);
    }
}
