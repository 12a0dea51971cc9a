package com.welsavex.base;

import android.app.Activity;

import com.welsavex.toolbox.module.marquee.activity.MarqueeActivity;
import com.welsavex.toolbox.module.paint.activity.PaintActivity;
import com.welsavex.toolbox.module.pomodoro.activity.PomodoroEditActivity;

import me.drakeet.multitype.Items;

/**
 * The home list: one row per tool.
 */
public final class AppItemProvider {
    private AppItemProvider() {
    }

    public static Items getItems(Activity activity) {
        Items items = new Items();
        items.add(new AppItem(R.string.app_vcard, R.drawable.ic_app_vcard, VCardActivity.class));
        items.add(new AppItem(R.string.app_marquee, R.drawable.ic_app_marquee, MarqueeActivity.class));
        items.add(new AppItem(R.string.app_paint, R.drawable.ic_app_paint, PaintActivity.class));
        items.add(new AppItem(R.string.app_pomodoro, R.drawable.ic_app_pomodoro, PomodoroEditActivity.class));
        return items;
    }
}
