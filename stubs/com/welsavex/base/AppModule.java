// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class AppModule {
    public AdSize2 adSize;

    public Context context;

    public Object weakContext;
}
