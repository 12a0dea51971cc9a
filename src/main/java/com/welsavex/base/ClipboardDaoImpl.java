/*
 * Data access object for the ClipboardContent table, written in the shape of Room's generated
 * code. The constructor prepares three statement adapters that bind a ClipboardItem's fields to
 * numbered placeholders. insert, delete and update each run their adapter inside a transaction in
 * a deferred Rx callable, so the database is touched only on subscription. getAll runs a query
 * through RxRoom and maps each cursor row back to a ClipboardItem, highest id first.
 */
package com.welsavex.base;

import io.reactivex.Completable;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClipboardDaoImpl implements ClipboardDao {
    final RoomDatabase database;
    final EntityInsertionAdapter<ClipboardItem> insertionAdapter;
    final EntityDeletionOrUpdateAdapter<ClipboardItem> deletionAdapter;
    final EntityDeletionOrUpdateAdapter<ClipboardItem> updateAdapter;

    public ClipboardDaoImpl(RoomDatabase database) {
        this.database = database;
        // Placeholders are bound by 1-based index in the order of the INSERT column list;
        // reordering one without the other mismatches columns.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ClipboardItem item = (ClipboardItem) entity;
                statement.bindLong(1, item.id);
                // Null content is bound with bindNull, since bindString rejects null.
                if (item.content == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.content);
                }
                statement.bindLong(3, item.createdTime);
            }

            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an unset id of 0 into NULL so the database can assign one,
                // which insert returns; a nonzero id is inserted as given, and OR ABORT fails the
                // statement on a conflict instead of replacing the row.
                return "INSERT OR ABORT INTO `ClipboardContent` (`id`,`content`,`createdTime`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Deletes match on id alone; the other fields of the passed item are ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                statement.bindLong(1, ((ClipboardItem) entity).id);
            }

            @Override
            public final String createQuery() {
                return "DELETE FROM `ClipboardContent` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ClipboardItem item = (ClipboardItem) entity;
                statement.bindLong(1, item.id);
                if (item.content == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.content);
                }
                statement.bindLong(3, item.createdTime);
                // Placeholder 4 is the WHERE id, bound from the same field as the SET id, so an
                // update never moves a row to a new id.
                statement.bindLong(4, item.id);
            }

            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `ClipboardContent` SET `id` = ?,`content` = ?,`createdTime` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public final Single<Long> insert(final ClipboardItem item) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public final Long call() {
                // If the adapter throws, endTransaction runs without setTransactionSuccessful, the
                // insert is rolled back and the Single fails with that error.
                database.beginTransaction();

                try {
                    long j = insertionAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return j;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public final Completable delete(final ClipboardItem item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public final Void call() {
                database.beginTransaction();

                try {
                    // An id that is not in the table affects no rows and still completes normally.
                    deletionAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public final Completable update(final ClipboardItem item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public final Void call() {
                database.beginTransaction();

                try {
                    // As with delete, an update that matches no row completes without error.
                    updateAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public final Single<List<ClipboardItem>> getAll() {
        // SQLite table names are case-insensitive, so `clipboardContent` names the same table as
        // `ClipboardContent` in the statements above.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `ClipboardContent`.`id` AS `id`, `ClipboardContent`.`content` AS `content`, `ClipboardContent`.`createdTime` AS `createdTime` from `clipboardContent` order by id desc", 0);
        return RxRoom.createSingle(new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = database.query(query, null);

                try {
                    // Columns are found by their alias names, so the SELECT column order does not
                    // matter.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                    ArrayList arrayList = new ArrayList(cursor.getCount());

                    // The cursor starts before the first row, so this visits every row, and an
                    // empty table yields an empty list.
                    while (cursor.moveToNext()) {
                        ClipboardItem item = new ClipboardItem();
                        item.id = cursor.getLong(columnIndexOrThrow);
                        item.content = cursor.getString(columnIndexOrThrow2);
                        item.createdTime = cursor.getLong(columnIndexOrThrow3);
                        arrayList.add(item);
                    }

                    return arrayList;
                } finally {
                    // Closed in finally so the cursor is released even if mapping a row throws.
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // Returns the acquired query to Room's pool when this callable is
                // garbage-collected.
                query.release();
            }
        });
    }
}
