/*
 * Completion handler for AdRequestQueue pre-fetches; it runs under the queue's lock and attaches
 * the response handler's presenter source to the finished holder.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.FutureCallback;

final class AdRequestQueueCallback implements FutureCallback {
 private final AdRequestQueue queue;

 @Override
 public final void onSuccess(Object o) {
  AdRequestQueue adRequestQueue = this.queue;
  AdResponseHolder adResponseData = (AdResponseHolder) o;
  synchronized (adRequestQueue) {
   ComponentFactory componentFactory = (ComponentFactory) queue.responseHandler.getResponse();
   PresenterSource presenterSource = componentFactory.getPresenterSource();
   adResponseData.presenterSource = presenterSource;
   // The result is cached under the current request's key unless a loadAd caller is already
   // consuming it.
   if (queue.queueState != RequestState.STATE_LOADING) {
    RequestKeyer requestKeyer = queue.requestKeyer;
    QueuedRequest currentRequest = queue.currentRequest;
    String requestKey = requestKeyer.createKey(currentRequest.adRequest, currentRequest.adUnitId, currentRequest.settings);
    requestKeyer.store(requestKey, adResponseData);
   }
   // Only an idle queue drains on, retrying the same request so its key is refilled. In the other
   // states the next drain comes from QueueDrainCallback. In every case the state returns to idle.
   if (queue.queueState == RequestState.STATE_IDLE) {
    queue.drainQueue(queue.currentRequest);
   }
   queue.queueState = RequestState.STATE_IDLE;
  }
 }

 @Override
 public final void onFailure(Throwable th) {
 }

 AdRequestQueueCallback(AdRequestQueue queue) {
  this.queue = queue;
 }
}
