// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbom;

public class AdBaseComponent {
    public AdConfig adConfig;

    public ComponentCleaner cleaner;

    public zzbom outputListener;

    public ParentLinkable parent;

    public AdRequestInfo request;

    public AdVisibilityTracker visibilityTracker;

    public AdBaseComponent(AdResponse a0, AdConfig a1, AdVisibilityTracker a2, AdListenerSet a3, ParentLinkable a4, zzbom a5) {
    }
}
