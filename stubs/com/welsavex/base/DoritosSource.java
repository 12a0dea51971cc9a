// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public class DoritosSource {
    public ListenableFuture fetchDoritosV2() {
        return null;
    }

    public ListenableFuture fetchDoritos() {
        return null;
    }
}
