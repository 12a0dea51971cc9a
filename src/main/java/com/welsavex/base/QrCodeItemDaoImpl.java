/*
 * Implements QrCodeItemDao on a Room database over the qr_code_item table. Insert and delete each
 * run a prepared statement inside a transaction, and nothing runs until the returned Completable
 * is subscribed. getAll returns a Single that reads every row, newest first, into new QrCodeItem
 * objects. Both entity adapters are built once in the constructor and reused by every call.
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

public final class QrCodeItemDaoImpl implements QrCodeItemDao {
    final RoomDatabase database;

    final EntityInsertionAdapter<QrCodeItem> insertionAdapter;

    final EntityDeletionOrUpdateAdapter<QrCodeItem> deletionAdapter;

    public QrCodeItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<QrCodeItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, which lets the database assign the key
                // for an unsaved item. A nonzero id is inserted as given, and the insert aborts if
                // that id already exists.
                return "INSERT OR ABORT INTO `qr_code_item` (`id`,`content`,`createdTime`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QrCodeItem value) {
                stmt.bindLong(1, value.id);
                // A null content is bound as SQL NULL, because bindString does not accept null.
                if (value.content == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.content);
                }
                stmt.bindLong(3, value.createdTime);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<QrCodeItem>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; the item's other fields play no part.
                return "DELETE FROM `qr_code_item` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QrCodeItem value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public Completable insert(final QrCodeItem item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached. An insert that throws therefore rolls back, and the error goes to the
                // Completable's subscriber.
                QrCodeItemDaoImpl.this.database.beginTransaction();
                try {
                    QrCodeItemDaoImpl.this.insertionAdapter.insert(item);
                    QrCodeItemDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    QrCodeItemDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable delete(final QrCodeItem item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The delete uses the same transaction pattern, so a failed delete rolls back.
                QrCodeItemDaoImpl.this.database.beginTransaction();
                try {
                    QrCodeItemDaoImpl.this.deletionAdapter.handle(item);
                    QrCodeItemDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    QrCodeItemDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Single<List<QrCodeItem>> getAll() {
        final String _sql = "select `qr_code_item`.`id` AS `id`, `qr_code_item`.`content` AS `content`, `qr_code_item`.`createdTime` AS `createdTime` from `qr_code_item` order by createdTime desc";
        // The query has no bind arguments, so 0 is passed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs on each subscription. An empty table gives an empty list, not an
        // error.
        return RxRoom.createSingle(new Callable<List<QrCodeItem>>() {
            @Override
            public List<QrCodeItem> call() {
                final Cursor _cursor = QrCodeItemDaoImpl.this.database.query(_statement, null);
                try {
                    // Column indexes are looked up by name once per query, and a missing column
                    // throws instead of reading the wrong value.
                    final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _indexContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _indexCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                    final List<QrCodeItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QrCodeItem _tmpResult;
                        _tmpResult = new QrCodeItem();
                        _tmpResult.id = _cursor.getLong(_indexId);
                        // A NULL content column comes back as a null string.
                        _tmpResult.content = _cursor.getString(_indexContent);
                        _tmpResult.createdTime = _cursor.getLong(_indexCreatedTime);
                        _result.add(_tmpResult);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading fails.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
