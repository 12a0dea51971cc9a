// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.Set;
import java.util.concurrent.Executor;

public class RendererModule {
    public static class Builder {
        public Object adListener;

        public Set<ExecutorWrapper> listeners;

        public Object rendererListener;

        public Set<ExecutorWrapper> signalListeners;

        public Set<ExecutorWrapper> wrappedListeners;

        public Object addListener(Object a0, Executor a1) {
            return null;
        }

        public RendererModule build() {
            return null;
        }
    }
}
