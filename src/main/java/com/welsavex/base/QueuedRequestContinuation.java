package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Finishes a joined pre-fetch. It records an in-memory cache event on the holder's presenter, then
 * builds the ad for the queue's current request.
 */
final class QueuedRequestContinuation implements AsyncFunction {

 private final AdRequestQueue queue;

 @Override
 public final ListenableFuture apply(Object o) {
  AdRequestQueue adRequestQueue = this.queue;
  AdResponseHolder adResponseData = (AdResponseHolder) o;

  EventProto.Event forceTypeEvent = (EventProto.Event) EventProto.Event.newBuilder()
          .setSource(
                  EventProto.Event.Source.newBuilder()
                          .setStorage(EventProto.Event.Storage.IN_MEMORY)
                          .setType(EventProto.Event.Type.defaultInstance())
          )
          .build();
  adResponseData.presenterSource.cache.record(forceTypeEvent);

  // currentRequest is read when the pre-fetch completes, not when it was joined.
  return adRequestQueue.fetchResponse(adResponseData, adRequestQueue.currentRequest.request, adRequestQueue.currentRequest.provider);
 }

 QueuedRequestContinuation(AdRequestQueue queue) {
  this.queue = queue;
 }
}
