/*
 * Collects a Context and an ad unit id, rejecting null at once with NullPointerException, and
 * build turns them with the parent AppComponent into a new AdViewProviderImpl. Each setter returns
 * this builder for chaining, and build throws IllegalStateException if either value was never set.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Preconditions;

final class AdViewBuilderImpl implements AdViewBuilder {
    private final AppComponent parent;
    private Context context;
    private String adUnitId;

    private AdViewBuilderImpl(AppComponent appComponent) {
        parent = appComponent;
    }

    @Override
    public final AdViewBuilder withContext(Context context)
    {
        this.context = Preconditions.checkNotNull(context);
        return this;
    }

    @Override
    public final AdViewBuilder withAdUnitId(String adUnitId)
    {
        this.adUnitId = Preconditions.checkNotNull(adUnitId);
        return this;
    }

    @Override
    public final AdViewProvider build() {
        Preconditions.checkBuilderRequirement(context, Context.class);
        Preconditions.checkBuilderRequirement(adUnitId, String.class);
        // Each build creates a separate provider with its own memoized ad view.
        return new AdViewProviderImpl(parent, context, adUnitId, (byte) 0);
    }

    // Entry point for the enclosing component; the trailing byte only distinguishes the signature.
    AdViewBuilderImpl(AppComponent appComponent, byte marker) {
        this(appComponent);
    }
}
