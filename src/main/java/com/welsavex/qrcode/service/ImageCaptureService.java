package com.welsavex.qrcode.service;

import com.welsavex.base.R;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welsavex.base.Logger;
import com.welsavex.base.ScreenQrScanner;
import com.welsavex.base.ToastHelper;
import com.welsavex.qrcode.activity.ImageCaptureActivity;

/**
 * Opens ImageCaptureActivity, unless a screen scan is already running. In that case it only shows
 * a toast. Either way it then stops itself. Binding is not supported.
 */
public class ImageCaptureService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("ImageCaptureService onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("ImageCaptureService onStartCommand()");
        // The superclass result sets the restart policy and is returned unchanged.
        int result = super.onStartCommand(intent, flags, startId);
        ScreenQrScanner qrMgr = ScreenQrScanner.getInstance();
        // States 1 and 2 mean a screen scan is already in progress
        if (qrMgr.scanState == 1 || qrMgr.scanState == 2) {
            ToastHelper.show(R.string.qr_scanning_qr_code_on_screen);
        } else {
            Intent captureImageIntent = new Intent(this, ImageCaptureActivity.class);
            // A Service has no task of its own, so NEW_TASK is required. CLEAR_TASK starts the
            // capture screen in a fresh task.
            captureImageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(captureImageIntent);
        }
        stopSelf(startId);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("ImageCaptureService onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
