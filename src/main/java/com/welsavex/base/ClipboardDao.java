/*
 * Reactive data access for clipboard entries: insert emits the new row id, delete and update
 * complete when done, and getAll emits every stored entry.
 */
package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ClipboardDao {

    Single<Long> insert(ClipboardItem item);

    Completable delete(ClipboardItem item);

    Completable update(ClipboardItem item);

    Single<List<ClipboardItem>> getAll();
}
