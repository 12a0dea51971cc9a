/*
 * Gives the whole process one Room database file named toolbox, built lazily on the first
 * getInstance call, and exposes its three DAOs. Room's builder creates the AppDatabase_Impl
 * subclass, which holds the schema and DAO bodies.
 */
package com.welsavex.toolbox.db;

import android.app.Application;

import com.welsavex.base.App;
import com.welsavex.base.ClipboardDao;
import com.welsavex.base.CountDao;
import com.welsavex.base.QrCodeItemDao;
import com.welsavex.base.TempStoreDirFixer;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile so the unlocked first null check in getInstance sees a fully built database
     * published by another thread.
     */
    private static volatile AppDatabase instance = null;

    public abstract CountDao countDao();

    public abstract ClipboardDao clipboardDao();

    public abstract QrCodeItemDao qrCodeDao();

    public static AppDatabase getInstance() {
        // Double-checked locking: the outer check skips the lock once built; the inner one stops
        // two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    Application application = App.get();
                    if ("toolbox".trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "toolbox");
                    // Added before build so this callback is in the list that AppDatabase_Impl's
                    // onOpen walks each time the file opens.
                    TempStoreDirFixer callback = new TempStoreDirFixer();
                    builder.addCallback(callback);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
