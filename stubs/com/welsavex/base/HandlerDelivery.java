// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Handler;

public class HandlerDelivery extends ResultDelivery {
    public HandlerDelivery(Handler a0) {
    }
}
