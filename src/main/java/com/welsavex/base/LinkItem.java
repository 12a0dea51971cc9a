package com.welsavex.base;

/**
 * A text on the about page; web addresses in it are links.
 */
public final class LinkItem {
    public final String text;

    public LinkItem(String text) {
        this.text = text;
    }
}
