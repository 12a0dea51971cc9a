/*
 * Formats millisecond times as text in the device locale, by default as "yyyy-MM-dd HH:mm:ss".
 */
package com.welsavex.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in the default time zone.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, so concurrent callers share no formatter
        // state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
