/*
 * Runs the camera scanner full screen. On a decoded code it vibrates, opens QRCodeResultActivity
 * with the text, and finishes. The camera starts, together with spotting and the frame, in onStart
 * and stops in onStop, so it runs only while the activity is visible. The scanner view is released
 * in onDestroy. onCreate makes the status bar transparent and moves the toolbar down by the status
 * bar height.
 */
package com.welsavex.qrcode.activity;

import com.welsavex.base.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.Logger;
import com.welsavex.base.NotchScreenUtils;
import com.welsavex.base.StatusBarUtils;

public class ScanQRCodeActivity extends BaseActivity {
    private ZXingView zxingView;

    @Override
    public final int getLayoutId() {
        return R.layout.qr_scan_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchScreenUtils.hasNotch(this);
        Window window = this.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View toolbar = this.toolbar;
        // The toolbar must exist here. Without it, creation fails at once with a
        // NullPointerException.
        if (toolbar == null) {
            throw new NullPointerException("Argument 'view' of type View (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        }
        // Push the toolbar below the status bar, only once per view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setTag("TAG_OFFSET");
            // The boolean under key -123 records that the margin was already added. For example,
            // with a 24 px status bar and a top margin of 0, the margin becomes 24 once and never
            // 48.
            Object tag = toolbar.getTag(-123);
            if (tag == null || !(Boolean) tag) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtils.getStatusBarHeight(),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                toolbar.setTag(-123, Boolean.TRUE);
            }
        }
        this.zxingView = this.findViewById(R.id.z_xing_view);
        this.zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public final void onScanQRCodeOpenCameraError() {
                Logger.debug("onScanQRCodeOpenCameraError()");
            }

            @Override
            public final void onScanQRCodeSuccess(String result) {
                // Vibrates for 200 ms as feedback, and skips this when there is no vibrator
                // service.
                Vibrator vibrator = (Vibrator) ScanQRCodeActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200L);
                }
                Intent intent = new Intent(ScanQRCodeActivity.this, QRCodeResultActivity.class);
                // The result screen reads this DATA extra in restoreData.
                intent.putExtra("DATA", result);
                ScanQRCodeActivity.this.startActivity(intent);
                // Finishing removes the scanner, so coming back from the result does not resume
                // scanning.
                ScanQRCodeActivity.this.finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the camera and spotting restart whenever the activity becomes
        // visible again.
        this.zxingView.startCamera();
        this.zxingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the camera whenever the activity is no longer visible.
        this.zxingView.stopCamera();
    }

    @Override
    public void onDestroy() {
        // The scanner view is released before the base class tears the activity down.
        this.zxingView.onDestroy();
        super.onDestroy();
    }
}
