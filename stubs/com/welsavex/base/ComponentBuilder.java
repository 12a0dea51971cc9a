// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface ComponentBuilder<T> {
    default T build() {
        return null;
    }

    default ComponentBuilder<T> withFlag(EnabledFlag a0) {
        return this;
    }

    default ComponentBuilder<T> withRendererModule(RendererModule a0) {
        return this;
    }

    default ComponentBuilder<T> withResponse(Object a0) {
        return this;
    }

    default ComponentBuilder<T> withWebModule(WebModule a0) {
        return this;
    }
}
