package com.welsavex.base;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * A loader for loading thumbnail {@link InputStream}s for MediaStore images.
 */
public final class MediaStoreImageThumbLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreImageThumbLoader(Context context) {
        // The application context is kept, so the loader holds no reference to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        if (UriUtils.isThumbnailSize(width, height)) {
            return new LoadData<>(new UriObjectKey(uri), ThumbnailFetcher
                    .build(context, uri, new ThumbnailFetcher.ImageThumbnailQuery(context.getContentResolver())));
        }
        // Null means no load data from this loader for sizes that isThumbnailSize rejects.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Video uris are excluded here; MediaStoreVideoThumbLoader handles them.
        return UriUtils.isMediaStoreUri(uri) && !UriUtils.isMediaStoreVideoUri(uri);
    }

    public static final class MediaStoreImageThumbLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public MediaStoreImageThumbLoaderFactory(Context context) {
            // The context is stored as given. The loader converts it to the application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageThumbLoader(context);
        }
    }
}
