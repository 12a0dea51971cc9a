/*
 * Posts a high-priority notification for a scanned QR code. Tapping it opens the result screen,
 * and it has a copy action plus, for two content types, one more action that goes to
 * ScanResultReceiver. Each notification takes a block of consecutive request codes from a static
 * counter, so its PendingIntents differ from those of earlier notifications posted in the same
 * run. After posting, the text is passed to ScanDispatcher.
 */
package com.welsavex.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welsavex.qrcode.activity.QRCodeResultOnScreenActivity;
import com.welsavex.qrcode.receiver.ScanResultReceiver;

public final class ScanResultNotifier {
    /**
     * Next notification id and the base of that notification's request codes; it only grows, by 2
     * or 3 per call.
     */
    private static int nextNotificationId = 1000;

    /**
     * Synchronized on the class so two concurrent calls cannot read the same counter value before
     * either advances it.
     */
    public static synchronized void showScanResultNotification(Context context, String content) {
        int notificationId = nextNotificationId;

        final NotificationHelper notificationHelper = NotificationHelper.getInstance(context);

        // From Android 8.0 a notification needs a channel, so "scan_result" is registered on every
        // call; the builder below must use the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelName = context.getString(R.string.qr_scan_result_channel);
            final String description = context.getString(R.string.qr_scan_result_channel_desc);

            final NotificationChannel channel = new NotificationChannel(
                    "scan_result",
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);

            channel.enableVibration(true);

            notificationHelper.createNotificationChannel(channel);
        }

        // Show result page
        Intent showResultIntent = new Intent(context, QRCodeResultOnScreenActivity.class);
        showResultIntent.putExtra("DATA", content);
        showResultIntent.putExtra("DO_NOT_SAVE", true);
        // NEW_TASK lets the activity start from a non-activity context; CLEAR_TASK empties that
        // task first so the result screen starts fresh.
        showResultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With FLAG_UPDATE_CURRENT, a request code shared with an older notification would
        // overwrite that notification's DATA extra, hence the per-notification code.
        final PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                showResultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Intent copyIntent = new Intent(context, ScanResultReceiver.class);
        copyIntent.putExtra("NOTIFICATION_ID", notificationId);
        copyIntent.putExtra("DATA", content);
        // The copy broadcast uses notificationId + 1 and carries the notification id along with
        // the text.
        final PendingIntent copyPendingIntent = PendingIntent.getBroadcast(
                context,
                notificationId + 1,
                copyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        final QrContentType contentType = QrContentType.forContent(content);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "scan_result")
                .setContentTitle(context.getString(R.string.qr_scan_result))
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(contentType.iconRes)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // High priority and default vibration shape the alert before Android 8.0; from 8.0 the
        // channel's importance and vibration apply instead.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));


        builder.addAction(R.drawable.qr_ic_notification_copy,
                context.getString(R.string.vv_copy),
                copyPendingIntent);

        // Request codes used per notification: copy, open and optionally one action
        int notificationAddition = 3;

        // Ids 2 and 3 add an action on notificationId + 2 and keep a step of 3; other ids leave
        // that code unused and step by 2. Example: from 1000, a type-2 scan uses 1000–1002 and
        // leaves 1003; a plain scan then uses 1003–1004 and leaves 1005.
        if (contentType.id == 2) {
            final PendingIntent intent = createActionPendingIntent(
                    context,
                    content,
                    notificationId,
                    notificationId + 2,
                    2
            );
            builder.addAction(R.drawable.qr_ic_notificatino_open,
                    context.getString(R.string.qr_open_in_browser),
                    intent);
        } else if (contentType.id == 3) {
            final PendingIntent intent = createActionPendingIntent(
                    context,
                    content,
                    notificationId,
                    notificationId + 2,
                    3
            );
            builder.addAction(R.drawable.ic_add_box_line,
                    context.getString(R.string.qr_connect_to_network),
                    intent);
            // When the text decodes as a Wi-Fi config, the collapsed line shows SSID and password
            // and the expanded text adds the encryption name; on null the raw text stays.
            final WifiNetworkConfig wifiNetworkConfig = WifiQrCodec.decode(content);
            if (wifiNetworkConfig != null) {
                final String contentLong = context.getString(
                        R.string.qr_ssid_and_password,
                        wifiNetworkConfig.ssid,
                        wifiNetworkConfig.password
                );
                final String contentLongest = context.getString(
                        R.string.qr_ssid_password_and_auth_type,
                        wifiNetworkConfig.ssid,
                        wifiNetworkConfig.password,
                        wifiNetworkConfig.getEncryptionName()
                );
                builder.setContentText(contentLong)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(contentLongest));
            }
        } else {
            notificationAddition = 2;
        }

        notificationHelper.notify(notificationId, builder.build());

        ScanDispatcher.dispatchScan(content);

        // Advanced last, so if anything above throws, the counter stays and the next call reuses
        // the same ids.
        nextNotificationId += notificationAddition;
    }

    /**
     * Same DATA and NOTIFICATION_ID extras as the copy intent, plus CONTENT_TYPE_ID, which the
     * copy intent does not carry.
     */
    private static PendingIntent createActionPendingIntent(Context context, String content, int notificationId, int requestCode, int contentTypeId) {
        final Intent intent = new Intent(context, ScanResultReceiver.class);
        intent.putExtra("DATA", content);
        intent.putExtra("NOTIFICATION_ID", notificationId);
        // content type and id
        intent.putExtra("CONTENT_TYPE_ID", contentTypeId);
        return PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }
}
