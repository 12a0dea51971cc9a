/*
 * Maybe observer that ignores success and completion; its base class logs errors.
 */
package com.welsavex.base;

public final class NoOpSingleObserver<T> extends BaseSingleObserver<T> {
    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onComplete() {
    }
}
