/*
 * Stores and reads archived counters through Room. The constructor prepares one insert and one
 * delete statement, and each binds CounterData fields in column order. insert and delete wrap them
 * in a transaction inside a Completable, so nothing runs until subscription, and then it runs on
 * the subscriber's thread. getAll maps every Count row back into a new CounterData inside a
 * Single.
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

/**
 * Maps CounterData to the Count table: the count is stored in `time` and the archive time in
 * `endTime`.
 */
public final class CountDaoImpl implements CountDao {
    final RoomDatabase database;

    final EntityInsertionAdapter<CounterData> insertionAdapter;

    final EntityDeletionOrUpdateAdapter<CounterData> deletionAdapter;

    public CountDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind order must match the column list: id, count, title, color, startTime,
        // archiveTime.
        this.insertionAdapter = new EntityInsertionAdapter<CounterData>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets the table pick the id of a counter that was never stored.
                return "INSERT OR ABORT INTO `Count` (`id`,`time`,`title`,`color`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CounterData value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.count);
                // A null title is stored as SQL NULL.
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                stmt.bindLong(4, value.color);
                stmt.bindLong(5, value.startTime);
                // INSERT OR ABORT makes a constraint conflict fail the statement, and that error
                // reaches the Completable's subscriber.
                stmt.bindLong(6, value.archiveTime);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CounterData>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Count` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CounterData value) {
                // Only the id selects the row. An id with no matching row deletes nothing and
                // still completes.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public Completable insert(final CounterData item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back before the error propagates.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(item);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable delete(final CounterData item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Same pattern as insert: the delete commits only when handle returns normally.
                database.beginTransaction();
                try {
                    deletionAdapter.handle(item);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Single<List<CounterData>> getAll() {
        // Newest archive first.
        final String _sql = "select `Count`.`id` AS `id`, `Count`.`time` AS `time`, `Count`.`title` AS `title`, `Count`.`color` AS `color`, `Count`.`startTime` AS `startTime`, `Count`.`endTime` AS `endTime` from `Count` order by endTime desc";
        // The query has no bind arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<CounterData>>() {
            @Override
            public List<CounterData> call() {
                // The query runs on each subscription, so a resubscribe sees the current table.
                final Cursor _cursor = database.query(_statement, null);
                try {
                    // Columns are looked up once by their aliases before the loop. A missing
                    // column throws instead of reading a wrong index.
                    final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _indexTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _indexTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _indexColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _indexStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _indexEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    // The list is sized to the row count. An empty table gives an empty list, not
                    // an error.
                    final List<CounterData> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CounterData _item = new CounterData();
                        _item.id = _cursor.getLong(_indexId);
                        _item.count = _cursor.getInt(_indexTime);
                        _item.title = _cursor.getString(_indexTitle);
                        _item.color = _cursor.getInt(_indexColor);
                        _item.startTime = _cursor.getLong(_indexStartTime);
                        _item.archiveTime = _cursor.getLong(_indexEndTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released when the callable is collected, not after each call,
                // because every subscription reuses it.
                _statement.release();
            }
        });
    }
}
