/*
 * Completable observer base that ignores the subscription and logs any error, so subclasses supply
 * only onComplete.
 */
package com.welsavex.base;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public abstract class BaseCompletableObserver implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }
}
