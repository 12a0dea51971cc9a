// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Bundle;

public interface Signal<T> {
    Bundle bundle = null;

    default void apply(Object a0) {
    }
}
