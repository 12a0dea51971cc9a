// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.Set;
import java.util.concurrent.Executor;

public class EventSinksFactory {
    public static Set provide(ListenerSource a0, Executor a1) {
        return null;
    }
}
