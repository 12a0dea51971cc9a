package com.welsavex.base;

/**
 * A fragment that may take the back press before its host activity does.
 */
public interface BackPressListener {
    /**
     * True when the back press was handled here.
     */
    boolean handleBackPressed();
}
