/*
 * Serves local Uris with the file, android.resource and content schemes. Each Uri, used as its own
 * cache key, is paired with a DataFetcher from a pluggable factory. Three nested factories cover
 * InputStream, ParcelFileDescriptor and AssetFileDescriptor data. Each factory is both the Glide
 * ModelLoaderFactory and the UriFetcherFactory, so build passes the factory itself into the loader
 * and buildLoadData calls back into it. Every fetcher reads through the ContentResolver given to
 * its factory.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for translating file, android.resource and content {@link Uri}s into data types
 * supported by the {@link DataFetcher}s that a {@link UriFetcherFactory} builds. For handling http/https
 * {@link Uri}s use an {@link HttpUriLoader}.
 *
 * @param <Data> The type of data that the fetchers created by the factory will return (for example,
 *               an {@link InputStream} or {@link ParcelFileDescriptor}).
 */
public final class UriModelLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Supplies one fetcher for each load. The loader holds no other state and checks the Uri only
     * in handles.
     */
    private final UriFetcherFactory<Data> fetcherFactory;

    public UriModelLoader(UriFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Never returns null, so every handled Uri is accepted at any width and height. The size
        // and options are ignored here. The fetcher is only created in this call, not opened.
        return new LoadData<>(new ObjectKey(uri), fetcherFactory.buildFetcher(uri));
    }

    /**
     * Streams Uri content through the ContentResolver. A single instance backs every loader it
     * builds, because build wraps the same factory each time.
     */
    public static final class StreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriFetcherFactory<InputStream> {
        private final ContentResolver contentResolver;

        public StreamLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // A new fetcher is built for each request, so fetchers share nothing but the resolver.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            // Passing this makes the loader's buildLoadData call back into buildFetcher above.
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }
    }

    /**
     * Follows the same pattern as StreamLoaderFactory, but for ParcelFileDescriptor data.
     */
    public static final class ParcelFileDescriptorLoaderFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {

        private final ContentResolver contentResolver;

        public ParcelFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Opens the Uri as a file descriptor through the same resolver.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }
    }

    /**
     * Follows the same pattern for AssetFileDescriptor data. Its members are ordered differently
     * but work as in the two factories above.
     */
    public static final class AssetFileDescriptorLoaderFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriFetcherFactory<AssetFileDescriptor> {
        private final ContentResolver contentResolver;

        public AssetFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Returns asset file descriptors, which can describe a section of a file rather than
            // the whole file.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Connects the generic loader to a concrete data type. Each implementation shown here returns
     * a new fetcher on every call.
     */
    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    /**
     * Uses the ContentResolver scheme constants. http and https are not included here; the http
     * Uri loaders handle them.
     */
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));

    @Override
    public boolean handles(@NonNull Uri uri) {
        // This is an exact, case-sensitive match. A Uri with no scheme, such as a bare path, gives
        // null and is rejected.
        return SCHEMES.contains(uri.getScheme());
    }
}
