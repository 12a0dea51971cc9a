// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.view.ViewGroup;

public class ContainerModule {
    public ContainerModule(ViewGroup a0) {
    }
}
