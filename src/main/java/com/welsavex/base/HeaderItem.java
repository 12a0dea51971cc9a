package com.welsavex.base;

/**
 * A section title on the about page.
 */
public final class HeaderItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }
}
