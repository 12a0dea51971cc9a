package com.welsavex.base;

import android.app.Application;

/**
 * Holds the process's Application, set once by BaseApplication.onCreate.
 */
public final class App {
    private static Application app;

    private App() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application get() {
        return app;
    }
}
