// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class RendererModule {
    public static class Builder {
        public Object adListener;

        public Object listeners;

        public Object rendererListener;

        public Object signalListeners;

        public Object wrappedListeners;

        public Object addListener(Object a0, Executor a1) {
            return null;
        }

        public RendererModule build() {
            return null;
        }
    }
}
