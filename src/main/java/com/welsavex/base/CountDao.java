package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Archived counters in the Count table. getAll lists them newest first.
 */
public interface CountDao {

    Completable insert(CounterData item);

    Completable delete(CounterData item);

    Single<List<CounterData>> getAll();
}
