// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class ServiceConnectionHelper {
    public ServiceConnectionHelper(Context a0) {
    }
}
