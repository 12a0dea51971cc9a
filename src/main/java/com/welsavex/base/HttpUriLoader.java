package com.welsavex.base;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for translating http and https {@link android.net.Uri} into
 * data types supported by the wrapped {@link GlideUrl} loader.
 *
 * @param <Data> The type of data that can be fetched for one of the http or https Uris.
 */
public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    private final ModelLoader<GlideUrl, Data> loader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // The uri's string form becomes the GlideUrl. Width, height and options pass through
        // unchanged, so the wrapped loader decides keys and timeouts.
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return loader.buildLoadData(glideUrl, width, height, options);
    }

    public static final class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The factory always asks for InputStream, so it yields only Uri-to-InputStream
            // loaders even though the class is generic.
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }
    }

    private static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    @Override
    public boolean handles(@NonNull Uri model) {
        // The match is exact and case-sensitive, and a null scheme never matches.
        return SCHEMES.contains(model.getScheme());
    }
}
