/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.welsavex.base;

public interface AdClickListener2 {
    void onAdClicked();
}
