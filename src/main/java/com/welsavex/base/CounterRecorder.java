package com.welsavex.base;

import java.util.concurrent.TimeUnit;

/**
 * Persists the current counter item, debouncing rapid updates from submitItem.
 */
public final class CounterRecorder {

    Disposable disposable;
    private final EventSubject<CounterData> itemSubject = EventSubject.create();

    public CounterRecorder() {
        // Only the last item in a 1-second quiet period is written, so rapid count changes cause
        // one write.
        this.itemSubject
                .debounce(1L, TimeUnit.SECONDS, MainScheduler.mainThread())
                .subscribeOn(IoScheduler.io())
                .subscribe(new BaseMaybeObserver() {
                    @Override
                    public final void onSuccess(Object t) {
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
        // Disposing drops any pending debounced item so it cannot overwrite this one. The
        // subscription is not re-created, so submitItem persists nothing after this call. This
        // happens even when item is null.
        this.disposable.dispose();
        if (item == null) {
            return;
        }

        final CounterData item2 = item;
        CompletableTask.fromAction(() -> {
            this.persistItemAsync(item2);
        }).subscribeOn(IoScheduler.io()).subscribe(new NoOpCompletableObserver());
    }

    private void persistItemAsync(CounterData item) {
        CounterRecorder.persistItem(item);
    }

    static void persistItem(CounterData item) {
        String json = JsonHelper.get().toJson(item);
        // A single key holds the item, so each write replaces the previous one.
        SpUtils.getInstance("counter").put("count_item", json);
    }
}
