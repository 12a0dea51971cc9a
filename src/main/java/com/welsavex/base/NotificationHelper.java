/*
 * Wraps the system NotificationManager to post and cancel notifications and, on Android O and
 * later, to create channels, behind one shared instance kept in a volatile field.
 */
package com.welsavex.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Posts and cancels the app's notifications and creates their channels.
 */
public final class NotificationHelper {
    private static volatile NotificationHelper instance;

    private final Context context;
    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * One helper per application context.
     */
    public static NotificationHelper getInstance(Context context) {
        // Keying on the application context gives callers with any context the same helper, and
        // the static field never holds an activity context.
        final Context appContext = context.getApplicationContext();
        NotificationHelper helper = instance;
        // The unlocked read is the fast path. The second check under the lock stops two racing
        // threads from each building a helper. A helper made for a different application context
        // is replaced.
        if (helper == null || helper.context != appContext) {
            synchronized (NotificationHelper.class) {
                helper = instance;
                if (helper == null || helper.context != appContext) {
                    instance = helper = new NotificationHelper(appContext);
                }
            }
        }
        return helper;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
