package com.welsavex.toolbox.module.qrcode;

import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.welsavex.base.NoOpCompletableObserver;
import com.welsavex.base.QrCodeItem;
import com.welsavex.base.ScanListener;
import com.welsavex.toolbox.db.AppDatabase;

/**
 * Stores each scan in the history table (qr_code_item), stamped with the time it was made.
 */
public final class ScanHistoryRecorder implements ScanListener {
    @Override
    public void onScan(String content) {
        // A result screen opened without text has nothing to store.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        QrCodeItem item = new QrCodeItem();
        item.content = content;
        item.createdTime = System.currentTimeMillis();
        AppDatabase.getInstance().qrCodeDao().insert(item)
                .subscribeOn(Schedulers.io())
                .subscribe(new NoOpCompletableObserver());
    }
}
