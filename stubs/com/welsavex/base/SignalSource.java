// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalSource<T> {
    default ListenableFuture get() {
        return null;
    }
}
