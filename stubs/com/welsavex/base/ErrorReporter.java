// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ErrorReporter {
    public static void init(android.content.Context a0, Object a1) {
    }

    public static Object report(Throwable a0, String a1) {
        return null;
    }
}
