/*
 * Hands each scanned string to one static listener, if one is set; otherwise the scan is dropped.
 */
package com.welsavex.base;

public final class ScanDispatcher {
    public static ScanListener listener;

    public static void dispatchScan(String content) {
        final ScanListener listener = ScanDispatcher.listener;
        if (listener != null) listener.onScan(content);
    }
}
