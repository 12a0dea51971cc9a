/*
 * Observer base that ignores the subscription, logs errors and seals onComplete as a no-op, so
 * subclasses implement onNext.
 */
package com.welsavex.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseMaybeObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public final void onComplete() {
    }
}
