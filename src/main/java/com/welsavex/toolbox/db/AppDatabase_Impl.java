/*
 * Room database implementation for the toolbox file. createOpenHelper wraps a schema delegate
 * (version 1) in the configured SQLite helper, and Room calls it to create, check, migrate and
 * open the three tables Count, ClipboardContent and qr_code_item. clearAllTables empties all three
 * in one transaction. The invalidation tracker watches the same three tables. The DAO getters
 * build each DAO once and share it across threads.
 */
package com.welsavex.toolbox.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welsavex.base.ClipboardDao;
import com.welsavex.base.ClipboardDaoImpl;
import com.welsavex.base.CountDao;
import com.welsavex.base.CountDaoImpl;
import com.welsavex.base.QrCodeItemDao;
import com.welsavex.base.QrCodeItemDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO is cached in a volatile field so the unlocked fast path in its getter sees a fully
     * constructed object.
     */
    private volatile CountDao countDao;

    private volatile ClipboardDao clipboardDao;

    private volatile QrCodeItemDao qrCodeDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The first string after the delegate is the identity hash
        // that Room compares on open with the value stored in room_master_table, and the second is
        // Room's legacy hash.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run on a file that already has some tables without
                // failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT, `color` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ClipboardContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `createdTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `qr_code_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `createdTime` INTEGER NOT NULL)");
                // Room's bookkeeping table: one row with id 42 holds the schema's identity hash.
                // Changing the table SQL without changing this hash lets Room open a file whose
                // schema no longer matches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fed09b546df93726547e37098cb11ae8')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Count`");
                _db.execSQL("DROP TABLE IF EXISTS `ClipboardContent`");
                _db.execSQL("DROP TABLE IF EXISTS `qr_code_item`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored before the tracker and callbacks run, so they can
                // already use the database.
                mDatabase = _db;
                // Must run before the callbacks so that change tracking is ready for any queries
                // they make.
                initInvalidationTracker(AppDatabase_Impl.this, _db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Each callback gets onOpen in the order it was registered, including the
                        // TempStoreDirFixer added in getInstance.
                        RoomDatabase.Callback _callback = mCallbacks.get(_i);
                        _callback.onOpen(_db);
                    }
                }
            }

            // Rebuilds the expected shape of each table and compares it with what SQLite reports.
            // The tables are checked in the order Count, ClipboardContent, qr_code_item, and the
            // first mismatch returns a failed result with the expected and found descriptions.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag, primary-key position (1 for id,
                // 0 for others) and default value. For example, title is TEXT with no NOT NULL in
                // the CREATE statement, so its flag is false.
                final HashMap<String, TableInfo.Column> _columnsCount = new HashMap<String, TableInfo.Column>(6);
                _columnsCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCount.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsCount.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCount.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsCount.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsCount.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCount = new TableInfo("Count", _columnsCount, _foreignKeysCount, _indicesCount);
                final TableInfo _existingCount = TableInfo.read(_db, "Count");
                // TableInfo.equals compares columns, foreign keys and indices; a table missing
                // from the file reads as empty and also fails here.
                if (!_infoCount.equals(_existingCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "Count(com.welsavex.toolbox.module.counter.entity.Count).\n"
                            + " Expected:\n" + _infoCount + "\n"
                            + " Found:\n" + _existingCount);
                }
                final HashMap<String, TableInfo.Column> _columnsClipboardContent = new HashMap<String, TableInfo.Column>(3);
                _columnsClipboardContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // content is declared NOT NULL in ClipboardContent but not in qr_code_item (false
                // below). Flipping either flag without changing its CREATE statement makes
                // validation fail on a freshly created file.
                _columnsClipboardContent.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsClipboardContent.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClipboardContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClipboardContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClipboardContent = new TableInfo("ClipboardContent", _columnsClipboardContent, _foreignKeysClipboardContent, _indicesClipboardContent);
                final TableInfo _existingClipboardContent = TableInfo.read(_db, "ClipboardContent");
                if (!_infoClipboardContent.equals(_existingClipboardContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "ClipboardContent(com.welsavex.toolbox.module.clipboard.entity.ClipboardContent).\n"
                            + " Expected:\n" + _infoClipboardContent + "\n"
                            + " Found:\n" + _existingClipboardContent);
                }
                final HashMap<String, TableInfo.Column> _columnsQrCodeItem = new HashMap<String, TableInfo.Column>(3);
                _columnsQrCodeItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsQrCodeItem.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsQrCodeItem.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQrCodeItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQrCodeItem = new TableInfo("qr_code_item", _columnsQrCodeItem, _foreignKeysQrCodeItem, _indicesQrCodeItem);
                final TableInfo _existingQrCodeItem = TableInfo.read(_db, "qr_code_item");
                if (!_infoQrCodeItem.equals(_existingQrCodeItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "qr_code_item(com.welsavex.qrcode.entity.QRCodeItem).\n"
                            + " Expected:\n" + _infoQrCodeItem + "\n"
                            + " Found:\n" + _existingQrCodeItem);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                List<String> existingTriggers = new ArrayList<>();
                // Trigger names are read fully and the cursor is closed before anything is
                // dropped, so sqlite_master is not changed while it is being read.
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        existingTriggers.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String triggerName : existingTriggers) {
                    // Only triggers with this prefix are dropped; with no matching triggers the
                    // method changes nothing.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
            }
        }, "fed09b546df93726547e37098cb11ae8", "1174968dc40270724c73d98281d9a9b7");
        // The database name and the RoomOpenHelper callback go into a plain SQLite configuration,
        // and the factory from Room's configuration decides which helper implementation opens the
        // file.
        final Context context = configuration.context;
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        _builder.name(configuration.name);
        _builder.callback(_openHelper);
        // A null context from Room's configuration fails in build() with IllegalArgumentException.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because deleting rows blocks.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three DELETEs share one transaction: if any throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls back, so the tables are cleared together
            // or not at all.
            super.beginTransaction();
            // DELETE keeps SQLite's AUTOINCREMENT counters, so rows inserted afterwards get ids
            // that continue past the old ones.
            _db.execSQL("DELETE FROM `Count`");
            _db.execSQL("DELETE FROM `ClipboardContent`");
            _db.execSQL("DELETE FROM `qr_code_item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views; only the
        // three named tables are observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Count","ClipboardContent","qr_code_item");
    }

    @Override
    public final CountDao countDao() {
        // Fast path with no lock once the DAO exists; the synchronized block on this database
        // makes sure only one instance is ever built, and the other two getters follow the same
        // pattern.
        if (countDao != null) {
            return countDao;
        } else {
            synchronized(this) {
                if(countDao == null) {
                    countDao = new CountDaoImpl(this);
                }
                return countDao;
            }
        }
    }

    @Override
    public final ClipboardDao clipboardDao() {
        if (clipboardDao != null) {
            return clipboardDao;
        } else {
            synchronized(this) {
                if(clipboardDao == null) {
                    clipboardDao = new ClipboardDaoImpl(this);
                }
                return clipboardDao;
            }
        }
    }

    @Override
    public final QrCodeItemDao qrCodeDao() {
        if (qrCodeDao != null) {
            return qrCodeDao;
        } else {
            synchronized(this) {
                if(qrCodeDao == null) {
                    qrCodeDao = new QrCodeItemDaoImpl(this);
                }
                return qrCodeDao;
            }
        }
    }

    // 初始化修改日志表与触发器，只执行一次
    static void initInvalidationTracker(AppDatabase_Impl database, SupportSQLiteDatabase db) {
        // Called on every onOpen, but Room's tracker does its work (in-memory modification log
        // table, triggers, cleanup statement) only once; later calls log and return.
        database.internalInitInvalidationTracker(db);
    }
}
