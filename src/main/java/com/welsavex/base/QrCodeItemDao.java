package com.welsavex.base;

import java.util.List;

/**
 * Stored QR items. getAll lists them newest first.
 */
public interface QrCodeItemDao {
    CompletableTask insert(QrCodeItem item);

    CompletableTask delete(QrCodeItem item);

    AsyncSingle<List<QrCodeItem>> getAll();
}
