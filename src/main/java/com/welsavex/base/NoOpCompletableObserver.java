/*
 * Completable observer that ignores completion; its base class still logs errors.
 */
package com.welsavex.base;

public final class NoOpCompletableObserver extends BaseCompletableObserver {
    @Override
    public void onComplete() {
    }
}
