package com.welsavex.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link GlideUrl}s.
 */
public final class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * An integer option for the timeout of the http requests made by this loader.
     *
     * <p>This value defaults to 2500.
     */
    public static final Option<Integer> TIMEOUT = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500);

    /**
     * Null means no deduplication, and every model is used as given.
     */
    @Nullable
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader() {
        this(null);
    }

    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // Reuse a cached url equal to the model, caching the model when none is present.
        GlideUrl url = model;
        if (modelCache != null) {
            // A cached equal url replaces the model, so equal urls across requests share one
            // instance.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                // Width and height are fixed at 0, so the stored entry does not depend on the
                // request size.
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // The timeout is read per request, so callers can override the 2500 default through
        // Options.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Every GlideUrl is accepted. Scheme filtering for Uri models happens in HttpUriLoader and
        // HttpUriStreamLoader.
        return true;
    }

    public static final class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * One cache per factory, shared by every loader it builds. 500 is the size passed to
         * ModelCache.
         */
        private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(cache);
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }
    }
}
