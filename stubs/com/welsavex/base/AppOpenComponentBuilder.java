// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface AppOpenComponentBuilder extends ComponentBuilder<AppOpenComponent> {
    default AppOpenComponentBuilder withContainer(ContainerModule a0) {
        return this;
    }

    default AppOpenComponentBuilder withContextModule(WebModule a0) {
        return this;
    }

    default AppOpenComponentBuilder withListenerModule(RendererModule a0) {
        return this;
    }
}
