/*
 * Declares reactive insert, delete and list-all operations for stored QrCodeItem rows.
 */
package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface QrCodeItemDao {
    Completable insert(QrCodeItem item);

    Completable delete(QrCodeItem item);

    Single<List<QrCodeItem>> getAll();
}
