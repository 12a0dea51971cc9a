package com.welsavex.base;

/**
 * True once the Application's onCreate has finished its setup.
 */
public final class AppState {
    public static volatile boolean ready;

    private AppState() {
    }
}
