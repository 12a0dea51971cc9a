// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdLoadTask {
    public AdLoadTask(AdLoadCallable a0) {
    }

    public Object initialize() {
        return null;
    }

    public Object removeListener(String a0, Object a1) {
        return null;
    }
}
