// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.view.View;
import com.google.android.gms.dynamic.IObjectWrapper;

public class AdWebView {
    public Object addMessageListener(String a0, Object a1) {
        return null;
    }

    public Object destroy() {
        return null;
    }

    public View getView() {
        return null;
    }

    public Object getWebViewClient() {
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

    public Object setOmidSession(IObjectWrapper a0) {
        return null;
    }

    public Object setOnClickListener(Object a0) {
        return null;
    }

    public Object setOnTouchListener(Object a0) {
        return null;
    }
}
