/*
 * Acts on the choice made from a scan-result notification, chosen by the CONTENT_TYPE_ID extra: 2
 * opens DATA as a URI in a viewing activity, 3 hands DATA to the Wi-Fi connect helper, and any
 * other value, including the default 0, copies DATA to the clipboard with a toast. Each branch
 * then cancels the notification named by NOTIFICATION_ID.
 */
package com.welsavex.qrcode.receiver;

import com.welsavex.base.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.IntentUtils;
import com.welsavex.base.NotificationHelper;
import com.welsavex.base.QrCodeHistoryActivity;
import com.welsavex.base.ToastHelper;

public class ScanResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("DATA");
        int notificationId = intent.getIntExtra("NOTIFICATION_ID", 0);
        int contentType = intent.getIntExtra("CONTENT_TYPE_ID", 0);
        if (contentType == 2) {
            Uri uri = Uri.parse(data);
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, uri);
            // A receiver's context is not an activity, so the new-task flag is needed to start one
            // from here.
            openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            IntentUtils.startIntentSafely(context, openUrlIntent);
        } else if (contentType == 3) {
            QrCodeHistoryActivity.connectWifi(context, null, data);
        } else {
            ClipboardUtils.copyToClipboard(data);
            ToastHelper.show(R.string.vv_copy_success);
        }
        NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
        notificationHelper.cancel(notificationId);
    }
}
