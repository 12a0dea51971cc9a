/*
 * Keeps one merged Bundle of ad metadata and passes each change on to its AdMetadataListener set
 * through notifyListeners. Reads return a copy, so callers cannot alter the stored state.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.Set;

public final class AdMetadataBroadcaster extends AdScheduler<AdMetadataListener> implements AdMetadataReceiver {
    private Bundle metadata = new Bundle();

    public AdMetadataBroadcaster(Set<ExecutorWrapper<AdMetadataListener>> supplier) {
        super(supplier);
    }

    @Override
    public final synchronized void onAdMetadata(String name, Bundle bundle) {
        // Merges rather than replaces: keys in the new bundle overwrite older values, and older
        // keys it lacks are kept. The name argument is not used.
        this.metadata.putAll(bundle);
        notifyListeners(AdMetadataListener::onAdMetadataChanged);
    }

    public final synchronized Bundle getMetadata() {
        return new Bundle(this.metadata);
    }
}
