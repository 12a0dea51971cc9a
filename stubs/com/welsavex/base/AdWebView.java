// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.view.View;
import com.google.android.gms.ads.internal.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

public class AdWebView {
    public Object addMessageListener(String a0, ActiveViewTrackerListener a1) {
        return null;
    }

    public Object configure(AdClickForwarder a0, AdMetadataBroadcaster a1, AdOverlayBroadcaster a2, AdJsMessageForwarder a3, AdOverlayForwarder a4, boolean a5, zzc a6, AdLifecycleForwarder a7, AdTouchNotifier a8) {
        return null;
    }

    public Object destroy() {
        return null;
    }

    public View getView() {
        return null;
    }

    public AdWebView getWebViewClient() {
        return null;
    }

    public Object getWebView() {
        return null;
    }

    public Object loadContent(String a0, String a1, Object a2) {
        return null;
    }

    public Object sendMessage(String a0, ParamsMap a1) {
        return null;
    }

    public Object setLoadCallback(WebViewLoadListener a0) {
        return null;
    }

    public Object setOmidSession(IObjectWrapper a0) {
        return null;
    }

    public Object setOnClickListener(AdClickListener a0) {
        return null;
    }

    public Object setOnTouchListener(AdTouchListener a0) {
        return null;
    }

    public Object updatePosition(int a0, int a1) {
        return null;
    }
}
