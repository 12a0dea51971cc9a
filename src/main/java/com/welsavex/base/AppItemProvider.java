/*
 * Builds the home screen's rows. Each AppItem pairs a string resource for the label, a drawable
 * for the icon and the activity class the row opens. getItems makes a new list on every call with
 * nineteen rows, one per tool, in a fixed order set by the sequence of adds. Every row here has a
 * target class.
 */
package com.welsavex.base;

import android.app.Activity;

import com.welsavex.toolbox.module.clipboard.activity.ClipboardActivity;
import com.welsavex.toolbox.module.counter.activity.CounterActivity;
import com.welsavex.toolbox.module.qrcode.activity.QRCodeActivity;
import com.welsavex.toolbox.module.code.activity.CodeActivity;
import com.welsavex.toolbox.module.picture.activity.PictureActivity;
import com.welsavex.toolbox.module.screen_checker.CSMainActivity;
import com.welsavex.toolbox.module.typing_board.TypingBoardActivity;
import com.welsavex.toolbox.module.vibrate.VibrateActivity;
import com.welsavex.toolbox.module.watermark.activity.WatermarkActivity;
import com.welsavex.toolbox.module.clock.activity.ClockActivity;
import com.welsavex.toolbox.module.geoip.activity.GeoIPActivity;
import com.welsavex.toolbox.module.capture.activity.UrlEditTextActivity;
import com.welsavex.toolbox.module.clean.activity.CleanActivity;
import com.welsavex.toolbox.module.compress.activity.CompressImageActivity;
import com.welsavex.toolbox.module.exif.activity.ExifRemoverActivity;
import com.welsavex.toolbox.module.marquee.activity.MarqueeActivity;
import com.welsavex.toolbox.module.paint.activity.PaintActivity;
import com.welsavex.toolbox.module.pomodoro.activity.PomodoroEditActivity;

import me.drakeet.multitype.Items;

/**
 * The home list: one row per tool.
 */
public final class AppItemProvider {
    /**
     * Only static use; no instances.
     */
    private AppItemProvider() {
    }

    /**
     * A fresh Items on each call, so a caller may add, drop or reorder rows without affecting the
     * next call. To add a tool, append an AppItem with its label, icon and activity; its position
     * among the adds is its place in the list.
     */
    public static Items getItems(Activity activity) {
        Items items = new Items();
        // VCardActivity is in this package, so unlike the other activities it needs no import.
        items.add(new AppItem(R.string.app_vcard, R.drawable.ic_app_vcard, VCardActivity.class));
        items.add(new AppItem(R.string.app_clipboard, R.drawable.ic_app_clipboard, ClipboardActivity.class));
        items.add(new AppItem(R.string.app_counter, R.drawable.ic_app_counter, CounterActivity.class));
        items.add(new AppItem(R.string.app_qrcode, R.drawable.ic_app_qrcode, QRCodeActivity.class));
        items.add(new AppItem(R.string.app_code, R.drawable.ic_app_code, CodeActivity.class));
        items.add(new AppItem(R.string.app_picture, R.drawable.ic_app_picture, PictureActivity.class));
        items.add(new AppItem(R.string.app_screen_checker, R.drawable.ic_app_screen_checker, CSMainActivity.class));
        items.add(new AppItem(R.string.app_typing_board, R.drawable.ic_app_typing_board, TypingBoardActivity.class));
        items.add(new AppItem(R.string.app_vibrate, R.drawable.ic_app_vibrate, VibrateActivity.class));
        items.add(new AppItem(R.string.app_watermark, R.drawable.ic_app_watermark, WatermarkActivity.class));
        items.add(new AppItem(R.string.app_clock, R.drawable.ic_app_clock, ClockActivity.class));
        items.add(new AppItem(R.string.app_geoip, R.drawable.ic_app_geoip, GeoIPActivity.class));
        items.add(new AppItem(R.string.app_web_capture, R.drawable.ic_app_web_capture, UrlEditTextActivity.class));
        items.add(new AppItem(R.string.app_cleaner, R.drawable.ic_app_cleaner, CleanActivity.class));
        items.add(new AppItem(R.string.app_exif, R.drawable.ic_app_exif, ExifRemoverActivity.class));
        items.add(new AppItem(R.string.app_compress, R.drawable.ic_app_compress, CompressImageActivity.class));
        items.add(new AppItem(R.string.app_marquee, R.drawable.ic_app_marquee, MarqueeActivity.class));
        items.add(new AppItem(R.string.app_paint, R.drawable.ic_app_paint, PaintActivity.class));
        items.add(new AppItem(R.string.app_pomodoro, R.drawable.ic_app_pomodoro, PomodoroEditActivity.class));
        // Nineteen rows in all, from the vCard row first to the pomodoro row last.
        return items;
    }
}
