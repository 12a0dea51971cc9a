/*
 * Fans out overlay lifecycle calls: each zzo method it receives is passed to its zzo listeners
 * through notifyListeners, so one broadcaster can stand wherever a single zzo is expected.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;

public final class AdOverlayBroadcaster extends AdScheduler<zzo> implements zzo {
    public AdOverlayBroadcaster(Set<ExecutorWrapper<zzo>> listeners) {
        super(listeners);
    }

    /**
     * Every override is synchronized on this instance, so notifications are handed over one at a
     * time.
     */
    @Override
    public final synchronized void zzte() {
        notifyListeners(zzo::zzte);
    }

    @Override
    public final synchronized void onPause() {
        notifyListeners(zzo::onPause);
    }

    @Override
    public final synchronized void onResume() {
        notifyListeners(zzo::onResume);
    }

    @Override
    public final synchronized void zztf() {
        notifyListeners(zzo::zztf);
    }
}
