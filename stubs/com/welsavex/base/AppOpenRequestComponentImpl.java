// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AppOpenRequestComponentImpl extends AppOpenRequestComponent {
    public AppOpenRequestComponentImpl(AppComponentImpl a0, AdapterConfig a1, AppOpenRequestModule a2, byte a3) {
    }
}
