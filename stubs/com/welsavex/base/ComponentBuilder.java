// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface ComponentBuilder<T> {
    default Object build() {
        return null;
    }

    default Object withFlag(EnabledFlag a0) {
        return null;
    }

    default Object withRendererModule(RendererModule a0) {
        return null;
    }

    default Object withResponse(Object a0) {
        return null;
    }

    default ComponentBuilder withWebModule(Object a0) {
        return null;
    }
}
