/*
 * Builder contract for the interstitial component: supply the web and renderer modules, then call
 * build() to get an InterstitialSubcomponentBuilder.
 */
package com.welsavex.base;

public interface InterstitialComponentBuilder extends ComponentBuilder<InterstitialSubcomponentBuilder> {
    InterstitialComponentBuilder withWebModule(WebModule webModule);

    InterstitialComponentBuilder withRendererModule(RendererModule rendererModule);

    InterstitialSubcomponentBuilder build();
}
