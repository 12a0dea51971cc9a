// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class InterstitialComponentBuilderImpl implements InterstitialComponentBuilder {
    public InterstitialComponentBuilderImpl(AppComponent a0, byte a1) {
    }

    @Override
    public InterstitialComponentBuilder withWebModule(WebModule a0) {
        return this;
    }

    @Override
    public InterstitialComponentBuilder withRendererModule(RendererModule a0) {
        return this;
    }

    @Override
    public InterstitialSubcomponentBuilder build() {
        return null;
    }
}
