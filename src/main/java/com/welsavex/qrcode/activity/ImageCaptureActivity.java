/*
 * A short-lived activity that asks for screen-capture permission, passes the granted result on to
 * the screen QR scanner, and finishes. It sets the shared ScreenQrScanner scanState to 1 while the
 * request is pending. It resets the state to 0 on refusal or on an unexpected result. On API 29
 * and later the result goes to a foreground service, and on earlier versions it goes to the
 * scanner directly.
 */
package com.welsavex.qrcode.activity;

import com.welsavex.base.R;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welsavex.base.Logger;
import com.welsavex.base.ScreenQrScanner;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.qrcode.service.ScanQRCodeService;

public class ImageCaptureActivity extends ToolbarActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenQrScanner scanner = ScreenQrScanner.getInstance();
        Logger.debug("requestScreenshotPermission()");
        // 100 is the request code of the screen capture permission request
        startActivityForResult(scanner.projectionManager.createScreenCaptureIntent(), 100);
        // Marks the scan as pending. Every failure path in onActivityResult sets this back to 0.
        scanner.scanState = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
        // Any other request code, or missing data, resets the state and closes without a message.
        if (requestCode != 100 || data == null) {
            ScreenQrScanner.getInstance().scanState = 0;
            this.finish();
            return;
        }
        if (resultCode == RESULT_OK) {
            // From Android 10 (Q) onward, the permission data goes to a foreground service, which
            // is started with the whole result intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(this, ScanQRCodeService.class);
                intent.putExtra("data", data);
                this.startForegroundService(intent);
            } else {
                // Below Q, the scanner gets the result code and a clone of the result intent.
                ScreenQrScanner.getInstance().startScanning(resultCode, (Intent) data.clone());
            }
            this.finish();
        } else {
            ScreenQrScanner.getInstance().scanState = 0;
            // A refusal that still carries data resets the state and shows a long toast about the
            // recording permission.
            ToastHelper.showLong(R.string.qr_need_record_permission);
            this.finish();
        }
    }
}
