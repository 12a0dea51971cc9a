/*
 * A variant of the result screen with a close icon in its toolbar. It reloads its data when it
 * receives a new intent.
 */
package com.welsavex.qrcode.activity;

import com.welsavex.base.R;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welsavex.base.Logger;

public class QRCodeResultOnScreenActivity extends QRCodeResultActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        this.toolbar.setNavigationIcon(R.drawable.vv_ic_web_view_close);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null bundle takes the intent path, which also dispatches the scan unless DO_NOT_SAVE
        // is set.
        this.restoreData((Bundle) null);
        Logger.info("onNewIntent");
    }
}
