/*
 * Adapts http and https Uris to the GlideUrl-to-InputStream loader that Glide's
 * MultiModelLoaderFactory supplies, so Uri models share the same network fetching. Each build call
 * asks the multi-factory for that delegate. handles filters by scheme, and buildLoadData turns the
 * Uri into a GlideUrl and hands it to the delegate along with the size and options.
 */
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

public final class HttpUriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> loader;

    public HttpUriStreamLoader(ModelLoader<GlideUrl, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // The whole Uri string becomes the url, so query and fragment stay on it. The delegate's
        // LoadData, with its key and fetcher, is returned unchanged.
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return loader.buildLoadData(glideUrl, width, height, options);
    }

    public static final class HttpUriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpUriStreamLoader(multiFactory.build(GlideUrl.class, InputStream.class));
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
        // The check is an exact, case-sensitive set lookup. A relative Uri, whose scheme is null,
        // is not handled, and neither is "HTTP" in capitals.
        return SCHEMES.contains(model.getScheme());
    }
}
