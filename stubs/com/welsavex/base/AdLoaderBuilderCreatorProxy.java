// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.IBinder;

public class AdLoaderBuilderCreatorProxy {
    public AdLoaderBuilderCreatorProxy(IBinder a0) {
    }
}
