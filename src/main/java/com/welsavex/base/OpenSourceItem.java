/*
 * Holds one credit's library name, author, license and link in final fields that are set once in
 * the constructor.
 */
package com.welsavex.base;

/**
 * An open-source credit on the about page.
 */
public final class OpenSourceItem {
    public final String name;
    public final String author;
    public final String license;
    public final String url;

    public OpenSourceItem(String name, String author, String license, String url) {
        this.name = name;
        this.author = author;
        this.license = license;
        this.url = url;
    }
}
