// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class SecondaryExecutorFactory {
    public static Executor provide() {
        return null;
    }
}
