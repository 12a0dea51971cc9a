package com.welsavex.base;

import android.app.Activity;

import com.welsavex.toolbox.module.qrcode.activity.QRCodeActivity;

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
        items.add(new AppItem(R.string.app_qrcode, R.drawable.ic_app_qrcode, QRCodeActivity.class));
        return items;
    }
}
