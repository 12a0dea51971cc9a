// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Bundle;
import java.util.Set;

public class AdScheduler<T> {
    public AdScheduler(Set a0) {
    }

    public Object dispatch(Object a0) {
        return null;
    }

    public void notifyListeners(ListenerAction<T> a0) {
    }

    public Object onAdEnded() {
        return null;
    }

    public void onAdMetadata(String a0, Bundle a1) {
    }

    public Object onAppEvent(String a0, String a1) {
        return null;
    }

    public void onMessage(String a0, String a1) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public Object track(Object a0) {
        return null;
    }

    public void zzte() {
    }

    public void zztf() {
    }
}
