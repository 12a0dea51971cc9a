/*
 * Keeps a fixed registry of three QR content kinds (text, link and Wi-Fi), each with an icon, a
 * background and an action label, and sorts scanned text into one of them.
 */
package com.welsavex.base;

import android.util.SparseArray;

public final class QrContentType {
    /**
     * Keys 1, 2 and 3 equal each entry's id, so forContent can look an entry up by the id it
     * chooses.
     */
    public final static SparseArray<QrContentType> TYPES = new SparseArray<>();

    static {
        TYPES.append(1, new QrContentType(
                1, R.drawable.qr_ic_item_text_fields,
                R.drawable.qr_bg_text_fileds,
                R.string.vv_copy));
        TYPES.append(2, new QrContentType(
                2, R.drawable.qr_ic_item_link,
                R.drawable.qr_bg_link,
                R.string.qr_open_in_browser));
        TYPES.append(3, new QrContentType(
                3, R.drawable.qr_ic_item_wifi,
                R.drawable.qr_bg_wifi_item,
                R.string.qr_connect_to_network));
    }

    public final int id;
    public final int iconRes;
    public final int backgroundRes;
    private final int textRes;

    private QrContentType(int id, int iconRes, int backgroundRes, int text) {
        this.id = id;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.textRes = text;
    }

    /**
     * Resolves the action label through App.get(); a zero textRes gives null.
     */
    public final String getLabel() {
        if (textRes == 0) {
            return null;
        }
        return App.get().getString(textRes);
    }

    public static QrContentType forContent(String content) {
        int typeId;
        // The URL check runs before the Wi-Fi format check, and text matching neither falls back
        // to plain text with id 1.
        if (UrlUtils.isUrl(content)) {
            typeId = 2;
        } else {
            if (WifiQrCodec.isValid(content)) {
                typeId = 3;
            } else {
                typeId = 1;
            }
        }
        return QrContentType.TYPES.get(typeId);
    }
}
