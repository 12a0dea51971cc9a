// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AppOpenComponentBuilder {
    public AppOpenComponentBuilder withListenerModule(RendererModule a0) {
        return null;
    }
}
