// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public class AdExecutor implements Executor {
    public void execute(Runnable a0) {
    }

    public ListenableFuture submit(Object a0) {
        return null;
    }
}
