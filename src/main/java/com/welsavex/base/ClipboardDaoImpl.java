package com.welsavex.base;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Bound parameter positions follow the column order written in each SQL statement.
 */
public final class ClipboardDaoImpl implements ClipboardDao {
    final nf database;
    final na<ClipboardItem> insertionAdapter;
    final mz<ClipboardItem> deletionAdapter;
    final mz<ClipboardItem> updateAdapter;

    public ClipboardDaoImpl(nf database) {
        this.database = database;
        this.insertionAdapter = new na(database) {
            @Override
            public final void a(ob statement, Object entity) {
                ClipboardItem item = (ClipboardItem) entity;
                statement.a(1, item.id);
                // A null content is bound as SQL NULL rather than as a string.
                if (item.content == null) {
                    statement.a(2);
                } else {
                    statement.a(2, item.content);
                }
                statement.a(3, item.createdTime);
            }

            @Override
            public final String a() {
                // nullif(?, 0) turns an id of 0 into NULL, letting the table generate the id. Any
                // other id is inserted as given, and a conflict aborts the insert.
                return "INSERT OR ABORT INTO `ClipboardContent` (`id`,`content`,`createdTime`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new mz(database) {
            @Override
            public final void a(ob statement, Object entity) {
                statement.a(1, ((ClipboardItem) entity).id);
            }

            @Override
            public final String a() {
                return "DELETE FROM `ClipboardContent` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new mz(database) {
            @Override
            public final void a(ob statement, Object entity) {
                ClipboardItem item = (ClipboardItem) entity;
                statement.a(1, item.id);
                if (item.content == null) {
                    statement.a(2);
                } else {
                    statement.a(2, item.content);
                }
                statement.a(3, item.createdTime);
                // Parameter 4 is the WHERE key. The row is found by its current id, and id is
                // rewritten with the same value.
                statement.a(4, item.id);
            }

            @Override
            public final String a() {
                return "UPDATE OR ABORT `ClipboardContent` SET `id` = ?,`content` = ?,`createdTime` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public final fxh<Long> insert(final ClipboardItem item) {
        return fxh.a(new Callable<Long>() {
            @Override
            public final Long call() {
                // The call in finally runs even when the write throws. The call just before
                // returning runs only when the write succeeds.
                database.e();

                try {
                    long j = insertionAdapter.b(item);
                    database.g();
                    return j;
                } finally {
                    database.f();
                }
            }
        });
    }

    @Override
    public final fws delete(final ClipboardItem item) {
        return fws.a(new Callable<Void>() {
            @Override
            public final Void call() {
                database.e();

                try {
                    deletionAdapter.a(item);
                    database.g();
                    return null;
                } finally {
                    database.f();
                }
            }
        });
    }

    @Override
    public final fws update(final ClipboardItem item) {
        return fws.a(new Callable<Void>() {
            @Override
            public final Void call() {
                database.e();

                try {
                    updateAdapter.a(item);
                    database.g();
                    return null;
                } finally {
                    database.f();
                }
            }
        });
    }

    @Override
    public final fxh<List<ClipboardItem>> getAll() {
        // Rows come newest first by id. The table name differs in case from the one used by the
        // writes, which SQLite accepts because table names ignore case.
        final ni query = ni.a("select `ClipboardContent`.`id` AS `id`, `ClipboardContent`.`content` AS `content`, `ClipboardContent`.`createdTime` AS `createdTime` from `clipboardContent` order by id desc");
        return nj.a(new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.a(query, null);

                try {
                    int columnIndexOrThrow = np.a(cursor, "id");
                    int columnIndexOrThrow2 = np.a(cursor, "content");
                    int columnIndexOrThrow3 = np.a(cursor, "createdTime");
                    // Sized to the row count up front. An empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        ClipboardItem item = new ClipboardItem();
                        item.id = cursor.getLong(columnIndexOrThrow);
                        item.content = cursor.getString(columnIndexOrThrow2);
                        item.createdTime = cursor.getLong(columnIndexOrThrow3);
                        arrayList.add(item);
                    }

                    return arrayList;
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close();
                }
            }

            // Runs only when this callable is garbage-collected, so query stays usable for every
            // call until then.
            @Override
            protected final void finalize() {
                query.a();
            }
        });
    }
}
