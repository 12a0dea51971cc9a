package com.welsavex.base;

/**
 * Ends an image-loading chain whose steps already showed the image; a failed load is only logged.
 */
public final class ImageLoadObserver extends BaseSingleObserver<Object> {
    @Override
    public void onSuccess(Object image) {
    }
}
