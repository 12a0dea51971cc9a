// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdFormat {
    public static Object AppOpen;

    public static Object Rewarded;

    public static Object forNumber(int a0) {
        return null;
    }
}
