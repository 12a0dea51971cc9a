package com.welsavex.base;

import java.util.List;

/**
 * Insert, delete, update and list operations on stored clipboard entries.
 */
public interface ClipboardDao {

    fxh<Long> insert(ClipboardItem item);

    fws delete(ClipboardItem item);

    fws update(ClipboardItem item);

    fxh<List<ClipboardItem>> getAll();
}
