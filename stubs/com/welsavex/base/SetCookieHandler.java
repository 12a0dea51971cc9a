// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class SetCookieHandler {
    public SetCookieHandler(Context a0) {
    }
}
