/*
 * Wraps the AdRequestEnvironment that the Dagger factories here read their values from.
 */
package com.welsavex.base;

public final class SignalModule {
    final AdRequestEnvironment module;

    public SignalModule(AdRequestEnvironment module) {
        this.module = module;
    }
}
