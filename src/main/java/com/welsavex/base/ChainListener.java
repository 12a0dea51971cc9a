/*
 * Lifecycle callbacks that ChainedFuture.build and its completion hooks invoke with the tagged
 * future.
 */
package com.welsavex.base;

public interface ChainListener<E> {
    void onStart(TaggedFuture<E, ?> tagged);
    void onCancel(TaggedFuture<E, ?> tagged);
    void onFailure(TaggedFuture<E, ?> tagged, Throwable error);
    void onSuccess(TaggedFuture<E, ?> tagged);
}
