/*
 * Serves MediaStore image Uris from the system's stored thumbnails when the requested size is
 * small enough. For any other size it returns no load data, so another loader can take the
 * request. handles accepts MediaStore Uris that are not videos. The factory builds a new loader on
 * each call, and each loader keeps the application context.
 */
package com.welsavex.base;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * A loader for loading thumbnail {@link InputStream}s for MediaStore images.
 */
public final class MediaStoreImageThumbLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreImageThumbLoader(Context context) {
        // Keeping the application context rather than the given one means the loader does not hold
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Only sizes that MediaStoreUtil judges to be thumbnail sizes qualify. The Uri itself
        // serves as the cache key.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new LoadData<>(new ObjectKey(uri), ThumbFetcher
                    .buildImageFetcher(context, uri));
        }
        // Null declines the request, so other loaders registered for Uri can handle it.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // This is the image half of the split. MediaStoreVideoThumbLoader takes the MediaStore
        // video Uris that are rejected here.
        return MediaStoreUtil.isMediaStoreUri(uri) && !MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static final class MediaStoreImageThumbLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public MediaStoreImageThumbLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageThumbLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }
    }
}
