/*
 * Wraps scanned QrCodeItem records for display, adding text fields that callers set and a content
 * type computed on first use.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

public class QrResultItem {
    public final QrCodeItem data;
    public String text;
    public String secondaryText;
    private QrContentType cachedType;

    private QrResultItem(QrCodeItem data) {
        this.data = data;
    }

    public final QrContentType getType() {
        if (cachedType != null) {
            return cachedType;
        }
        // Classifies data.content on the first call and caches the result; later calls return the
        // cached type.
        return cachedType = QrContentType.forContent(data.content);
    }

    public static List<QrResultItem> wrapAll(List<QrCodeItem> list) {
        final List<QrResultItem> items = new ArrayList<>(list.size());
        for (QrCodeItem data : list) {
            items.add(new QrResultItem(data));
        }
        return items;
    }
}
