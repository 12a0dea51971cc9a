// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class ExecutorWrapper<T> {
    public ExecutorWrapper(Object a0, Object a1) {
    }

    public static ExecutorWrapper of(CleanupListener a0, Executor a1) {
        return null;
    }
}
