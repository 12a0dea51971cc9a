/*
 * Callback that receives the text of each dispatched scan result.
 */
package com.welsavex.base;

public interface ScanListener {
    void onScan(String content);
}
