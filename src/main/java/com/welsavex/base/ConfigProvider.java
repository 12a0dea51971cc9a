/*
 * Supplies AppConfig by taking the BaseAppComponent from componentProvider and casting it, so the
 * result is the component itself. A ClassCastException follows if that component is not an
 * AppConfig.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigProvider implements Factory {
    private final AppModule component;
    private final Provider<BaseAppComponent> componentProvider;

    public ConfigProvider(AppModule component, Provider<BaseAppComponent> componentProvider) {
        this.component = component;
        this.componentProvider = componentProvider;
    }

    @Override
    public final Object get() {
        return (AppConfig) Preconditions.checkNotNull(componentProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
