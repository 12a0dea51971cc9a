/*
 * Serves MediaStore video Uris from system thumbnails, but only for thumbnail-sized requests that
 * ask for the default frame. Any other request gets null load data, which leaves it to other
 * loaders. handles accepts only MediaStore video Uris, which are exactly the Uris the image
 * thumbnail loader rejects. The factory passes its context to each new loader, and the loader
 * keeps the application context.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public final class MediaStoreVideoThumbLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreVideoThumbLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The frame comes from the request options. A null value fails the check below, and so
            // does any specific frame that is not -1.
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            // Thumbnails only serve requests for the default frame (-1).
            if (frame != null && frame == -1L) {
                // The Uri alone is the cache key, which is enough because this branch only ever
                // serves the default frame.
                return new LoadData<>(new ObjectKey(uri), ThumbFetcher
                        .buildVideoFetcher(context, uri));
            }
        }
        // Reached for large sizes and for other frames alike.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A video Uri must also pass the general MediaStore check.
        return MediaStoreUtil.isMediaStoreUri(uri) && MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static final class MediaStoreVideoThumbLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public MediaStoreVideoThumbLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoThumbLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing is held beyond the factory's fields.
        }
    }
}
