// Stands in for a part of the Google Mobile Ads SDK (not served): the stage a signal chain is
// tagged with.
package com.welsavex.base;

import java.util.Locale;

public enum SignalTag {
    RENDERER, SERVER_TRANSACTION, SIGNALS;

    public final String name = name().toLowerCase(Locale.ROOT);
}
