/*
 * MaybeObserver base with final no-op subscription handling and final error logging; subclasses
 * implement onSuccess and may override onComplete.
 */
package com.welsavex.base;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public abstract class BaseSingleObserver<T> implements MaybeObserver<T> {
    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onComplete() {
    }
}
