// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class AdsGlobals {
    public static Executor backgroundExecutor;

    public static Executor callbackExecutor;

    public static Executor defaultExecutor;

    public static Executor executor;

    public static Executor listenerExecutor;

    public static Executor taskExecutor;
}
