package com.welsavex.base;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public final class MediaStoreVideoThumbLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public MediaStoreVideoThumbLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        if (UriUtils.isThumbnailSize(width, height)) {
            // TARGET_FRAME is a boxed Long and may be null when unset. It is compared only after
            // the null check, since unboxing null throws.
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            // Thumbnails only serve requests for the default frame (-1).
            if (frame != null && frame == -1L) {
                return new LoadData<>(new UriObjectKey(uri), ThumbnailFetcher
                        .build(context, uri, new ThumbnailFetcher.VideoThumbnailQuery(context.getContentResolver())));
            }
        }
        // Null when the size is not a thumbnail size or a specific frame was requested.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Both checks must hold: the uri is in MediaStore and is a video.
        return UriUtils.isMediaStoreUri(uri) && UriUtils.isMediaStoreVideoUri(uri);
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
    }
}
