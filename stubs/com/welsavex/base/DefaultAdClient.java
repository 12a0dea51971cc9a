// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class DefaultAdClient extends AdClient {
    public DefaultAdClient(Context a0, Object a1) {
    }
}
