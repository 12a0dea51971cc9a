// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class AdViewRegistry {
    public Object addListener(Object a0, Executor a1) {
        return null;
    }

    public Object attachView(Object a0) {
        return null;
    }
}
