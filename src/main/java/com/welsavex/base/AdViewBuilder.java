/*
 * Builder contract: set a Context and an ad unit ID, then build yields an AdViewProvider.
 */
package com.welsavex.base;

import android.content.Context;

public interface AdViewBuilder {
    AdViewBuilder withContext(Context context);

    AdViewBuilder withAdUnitId(String str);

    AdViewProvider build();
}
