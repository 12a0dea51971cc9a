/*
 * Builds PresenterSource instances through the static create. The instance get() throws
 * NoSuchMethodError, so only create may be used.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PipelineFactory<T> implements Factory<com.welsavex.base.PresenterSource<T>> {
  public PipelineFactory() {
    super();
  }

  /**
   * Passes the ten arguments through in the same order. PresenterSource's constructor is
   * package-private, so this public method is the way to build one from outside the package.
   */
  public static <T> com.welsavex.base.PresenterSource<T> create(ServerRequestFunction serverRequest, ResponseNormalizer normalizer, Provider<ListenableFuture<AdRequestInfo>> provider, AdConfig2 adConfig2, SignalChainFactory signalChainFactory, RendererInput rendererInput, AdRenderer<T> renderer, EventBroadcaster eventBroadcaster, AdResponse pendingResponse, PipelineOptions options) {
    return new com.welsavex.base.PresenterSource<>(serverRequest, normalizer, provider, adConfig2, signalChainFactory, rendererInput, renderer, eventBroadcaster, pendingResponse, options);
  }

  @Override
  public final com.welsavex.base.PresenterSource<T> get() {
    throw new NoSuchMethodError();
  }
}
