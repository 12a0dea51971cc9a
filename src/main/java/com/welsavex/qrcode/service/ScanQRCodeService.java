/*
 * Runs screen QR scanning as a foreground service. A start intent carrying a nested Intent under
 * the extra "data" posts an ongoing low-priority notification, promotes the service with
 * startForeground, then passes that nested intent to ScreenQrScanner.startScanning with RESULT_OK.
 * Without it, the scanner's scanState is reset to 0, which ImageCaptureService reads as no scan
 * running, and the service stops itself. Notification id 10000 links startForeground to the cancel
 * in onDestroy.
 */
package com.welsavex.qrcode.service;

import com.welsavex.base.R;

import androidx.core.app.NotificationCompat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.welsavex.base.Logger;
import com.welsavex.base.NotificationHelper;
import com.welsavex.base.ScreenQrScanner;

public class ScanQRCodeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // The system may restart the service with a null intent
        final Intent data = intent != null ? intent.<Intent>getParcelableExtra("data") : null;
        if (data != null) {
            Context appContext = getApplicationContext();
            NotificationHelper notificationHelper = NotificationHelper.getInstance(appContext);
            // Channels exist only from API 26; on older versions the compat builder ignores the
            // channel id and uses the priority and defaults set below instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = appContext.getString(R.string.qr_scanning_qr_code_channel);
                NotificationChannel notificationChannel = new NotificationChannel("scan_qr_code_status", channelName, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);
                notificationHelper.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, "scan_qr_code_status")
                    .setContentTitle(appContext.getString(R.string.qr_scanning_qr_code_channel))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.qr_ic_notification_scan)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setVibrate(new long[0]);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            // The id must match the one cancelled in onDestroy; setOnlyAlertOnce keeps later posts
            // under this id silent.
            startForeground(10000, notificationBuilder.setAutoCancel(false).setOnlyAlertOnce(true).build());
            ScreenQrScanner qrMgr = ScreenQrScanner.getInstance();
            qrMgr.startScanning(Activity.RESULT_OK, data);
        } else {
            ScreenQrScanner qrMgr = ScreenQrScanner.getInstance();
            qrMgr.scanState = 0;
            stopSelf();
        }
        Logger.debug("onStartCommand()");
        return result;
    }

    @Override
    public void onDestroy() {
        NotificationHelper notificationHelper = NotificationHelper.getInstance(getApplicationContext());
        // Removes the ongoing notification when the service ends, whichever branch of
        // onStartCommand ran.
        notificationHelper.cancel(10000);
        Logger.debug("onDestroy()");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
