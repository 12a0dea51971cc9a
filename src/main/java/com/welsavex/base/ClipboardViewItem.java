/*
 * Wraps a ClipboardItem for display and holds values computed from it: the content type here, and
 * the title and date text that ClipboardAdapter fills in. Equality delegates to the wrapped item,
 * so it is by id.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClipboardViewItem {
    public final ClipboardItem item;
    public String cachedTitle;
    public String cachedTime;
    public QrContentType cachedInfo;

    public ClipboardViewItem(ClipboardItem item) {
        this.item = item;
    }

    public final QrContentType getInfo() {
        if (cachedInfo != null) {
            return cachedInfo;
        }

        // Classified once; a null result is not cached and is computed again on the next call.
        return cachedInfo = QrContentType.forContent(item.content);
    }

    /**
     * Wraps items in list order with empty caches, so rows for a freshly loaded list are computed
     * again.
     */
    public static List<ClipboardViewItem> wrapAll(List<ClipboardItem> list) {
        List<ClipboardViewItem> newList = new ArrayList<>(list.size());

        for (ClipboardItem item : list) {
            newList.add(new ClipboardViewItem(item));
        }

        return newList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClipboardViewItem that = (ClipboardViewItem) o;
        return item.equals(that.item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item);
    }
}
