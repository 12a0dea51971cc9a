/*
 * Persists a counter entry as JSON in the "counter" preferences under "count_item", and each write
 * replaces the previous one. submitItem feeds a debounced stream so that rapid updates produce a
 * single write. replaceItem stops that stream and writes directly on an io thread.
 */
package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public final class CounterRecorder {

    Disposable disposable;
    private final BehaviorSubject<CounterData> itemSubject = BehaviorSubject.create();

    public CounterRecorder() {
        // The debounce waits for one second with no new item. For example, submitting A at 0s and
        // B at 0.5s writes only B, at about 1.5s.
        this.itemSubject
                .debounce(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseMaybeObserver() {
                    @Override
                    public final void onNext(Object t) {
                        CounterRecorder.persistItem((CounterData) t);
                    }

                    @Override
                    public final void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CounterRecorder.this.disposable = d;
                    }
                });
    }

    public final void submitItem(CounterData item) {
        if (item == null) {
            return;
        }

        this.itemSubject.onNext(item);
    }

    public final void replaceItem(CounterData item) {
        // Disposing drops any item still waiting in the debounce, and no later submitItem call is
        // written.
        this.disposable.dispose();
        if (item == null) {
            return;
        }

        final CounterData item2 = item;
        Completable.fromAction(() -> {
            this.persistItemAsync(item2);
        }).subscribeOn(Schedulers.io()).subscribe(new NoOpCompletableObserver());
    }

    private void persistItemAsync(CounterData item) {
        CounterRecorder.persistItem(item);
    }

    static void persistItem(CounterData item) {
        String json = JsonHelper.getInstance().toJson(item);
        Preferences.of("counter").putString("count_item", json);
    }
}
