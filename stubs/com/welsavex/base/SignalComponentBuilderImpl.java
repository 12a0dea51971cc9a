// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class SignalComponentBuilderImpl implements SignalComponentBuilder {
    public SignalComponentBuilderImpl(AppComponent a0, SignalModule a1, byte a2) {
    }
}
