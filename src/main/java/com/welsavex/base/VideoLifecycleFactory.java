/*
 * Dagger factory that wraps a freshly provided VideoAdHolder in a new VideoLifecycleForwarder on
 * every get().
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoLifecycleFactory implements Factory {
    private final Provider<VideoAdHolder> videoSourceProvider;

    public VideoLifecycleFactory(Provider<VideoAdHolder> videoSourceProvider) {
        this.videoSourceProvider = videoSourceProvider;
    }

    @Override
    public final Object get() {
        return new VideoLifecycleForwarder(videoSourceProvider.get());
    }
}
