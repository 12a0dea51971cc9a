// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class ContextSignals {
    public ContextSignals(AdRequestConfig a0, AdExecutor a1, Context a2) {
    }
}
