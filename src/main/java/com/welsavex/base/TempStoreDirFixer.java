/*
 * Room open callback that sends SQLite's temporary files to database/temp under the app's files
 * directory. A thrown error switches the is_temp_store_dir_fix_enabled preference off, so later
 * callback instances skip the step. A directory that can't be used just leaves SQLite's default in
 * place.
 */
package com.welsavex.base;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

public final class TempStoreDirFixer extends RoomDatabase.Callback {
    private boolean migrated = false;

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        super.onOpen(database);
        // Point SQLite's temporary files at an app-private directory, once per instance
        if (!migrated && Preferences.getInstance().getBoolean("is_temp_store_dir_fix_enabled", true)) {
            try {
                String dir = App.get().getFilesDir() + File.separator + "database" + File.separator + "temp";
                File file = new File(dir);
                boolean exists = file.exists();
                if ((exists && file.isDirectory()) || (!exists && file.mkdirs())) {
                    if (file.canRead() && file.canWrite()) {
                        database.execSQL("PRAGMA temp_store_directory = '" + dir + "'");
                        Logger.info("temp_store_directory changed: %s", dir);
                    }
                }
            } catch (Throwable throwable) {
                Preferences.getInstance().putBoolean("is_temp_store_dir_fix_enabled", false);
                Logger.error(throwable);
            }
            // Set even after a failure or a skipped directory, so later opens handled by this
            // instance never retry.
            migrated = true;
        }
    }
}
