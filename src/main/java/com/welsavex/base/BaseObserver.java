/*
 * SingleObserver base that ignores the subscription and logs errors, leaving onSuccess to
 * subclasses; both hooks stay overridable.
 */
package com.welsavex.base;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }
}
