// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.Set;

public class ListenerGroup {
    public ListenerGroup(Set a0) {
    }
}
