// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ErrorReporter {
    public static Object report(Throwable a0, String a1) {
        return null;
    }
}
