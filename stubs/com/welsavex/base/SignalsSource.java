// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Bundle;

public class SignalsSource {
    public Bundle getBundle() {
        return null;
    }
}
