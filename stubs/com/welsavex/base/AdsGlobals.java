// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdsGlobals {
    public static Object backgroundExecutor;

    public static Object callbackExecutor;

    public static Object defaultExecutor;

    public static Object executor;

    public static Object listenerExecutor;

    public static Object taskExecutor;
}
