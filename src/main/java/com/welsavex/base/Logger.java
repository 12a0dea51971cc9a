/*
 * Sends debug, info, warning and error lines to android.util.Log under one fixed tag, and formats
 * the message only when arguments are given.
 */
package com.welsavex.base;

import android.util.Log;

/**
 * Log lines under one tag; messages are String.format patterns with their arguments.
 */
public final class Logger {
    private static final String TAG = "Toolbox";

    private Logger() {
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    private static String format(String format, Object... args) {
        // With no arguments the text goes out as it is, so a literal % in a plain message cannot
        // make String.format throw.
        return args.length == 0 ? format : String.format(format, args);
    }
}
