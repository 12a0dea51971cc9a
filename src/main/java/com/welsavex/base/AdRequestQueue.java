/*
 * Serves ad loads from a cache of pre-fetched responses and keeps at most one background pre-fetch
 * running. loadAd keys each request by ad request, unit id and settings. A cached hit is served by
 * fetchResponse, a request with the same key as the running pre-fetch waits on that pre-fetch, and
 * anything else loads directly through the fallback handler. Requests that do not join the running
 * pre-fetch are queued, and drainQueue later pre-fetches the next one through the response handler
 * once the keyer reports its key available. The queue's monitor guards all mutable state.
 */
package com.welsavex.base;

import java.util.LinkedList;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdRequestQueue<R extends ComponentFactory<AdT>, AdT extends BaseAdComponent> implements RequestHandler {
 @GuardedBy("this")
 QueuedRequest<R> currentRequest;
 @GuardedBy("this")
 private ListenableFuture<AdResponseHolder<AdT>> pendingFuture;
 @GuardedBy("this")
 private R currentResponse;
 @GuardedBy("this")
 int queueState = RequestState.STATE_IDLE;
 private final FutureCallback<AdResponseHolder<AdT>> drainCallback = new AdRequestQueueCallback(this);
 final RequestKeyer requestKeyer;
 private final SignalDispatcher clientFactory;
 private final RequestHandler<R, AdT> fallbackHandler;
 final RequestHandler<R, AdResponseHolder<AdT>> responseHandler;
 private final LinkedList<QueuedRequest<R>> pendingRequests;
 private final Executor executor;

 public AdRequestQueue(RequestKeyer requestKeyer, SignalDispatcher clientFactory, RequestHandler<R, AdT> fallbackHandler, RequestHandler<R, AdResponseHolder<AdT>> responseHandler, Executor executor) {
  this.requestKeyer = requestKeyer;
  this.clientFactory = clientFactory;
  this.fallbackHandler = fallbackHandler;
  this.responseHandler = responseHandler;
  this.pendingRequests = new LinkedList<>();
  this.executor = executor;
  QueueDrainCallback callback = new QueueDrainCallback(this);
  // Replaces the dispatcher's previous listener, so the dispatcher's signal now drains this queue
  // under its lock.
  this.clientFactory.listener = callback;
 }

 private final synchronized R getCurrentResponse() {
  return this.currentResponse;
 }

 @Override
 public final synchronized ListenableFuture loadAd(AdRequestParams params, RequestComponentProvider requestComponentProvider) {
  ComponentBuilder componentBuilder = requestComponentProvider.getBuilder(params);
  AdConfig2 config = ((ComponentFactory) componentBuilder.build()).getConfig();
  AdRequestParcel adRequest = config.adRequest;
  String adUnitId = config.adUnitId;
  RequestSettings settings = config.settings;

  QueuedRequest pendingRequest = new QueuedRequest<>(requestComponentProvider, params, adRequest, adUnitId, executor, settings);
  RequestKeyer requestKeyer = this.requestKeyer;
  String key = requestKeyer.createKey(pendingRequest.adRequest, pendingRequest.adUnitId, pendingRequest.settings);
  AdResponseHolder pendingResponse = requestKeyer.lookup(key);
  // Cache hit: currentResponse is cleared, so getResponse returns null for this load. The request
  // is still queued so a later drain can pre-fetch its key again.
  if (pendingResponse != null) {
   currentResponse = null;
   pendingRequests.add(pendingRequest);
   return fetchResponse(pendingResponse, params, requestComponentProvider);
  } else {
   boolean drainer_other_available = pendingFuture != null && !pendingFuture.isDone();
   // When the keys differ, the state stays STATE_WAITING and the request falls through to the
   // direct load below.
   if (drainer_other_available) {
    queueState = RequestState.STATE_WAITING;
    requestKeyer = this.requestKeyer;
    // The running request's key is built with its own settings.
    boolean same_ad_params = requestKeyer.createKey(pendingRequest.adRequest, pendingRequest.adUnitId, pendingRequest.settings).equals(
            requestKeyer.createKey(currentRequest.adRequest, currentRequest.adUnitId, currentRequest.settings)
    );
    if (same_ad_params) {
     queueState = RequestState.STATE_LOADING;
     currentResponse = responseHandler.getResponse();
     // The caller gets the running pre-fetch's result through QueuedRequestContinuation, and this
     // request is not queued.
     return Futures.transformAsync(pendingFuture, new QueuedRequestContinuation(this), this.executor);
    }
   }

   pendingRequests.add(pendingRequest);
   ListenableFuture pendingResponse2 = fallbackHandler.loadAd(params, requestComponentProvider);
   currentResponse = fallbackHandler.getResponse();
   return pendingResponse2;
  }
 }

 final ListenableFuture<AdT> fetchResponse(AdResponseHolder<AdT> holder, AdRequestParams params, RequestComponentProvider<R> requestComponentProvider) {
  ComponentBuilder<R> componentBuilder;
  componentBuilder = requestComponentProvider.getBuilder(params);
  // A holder has an ad only when the pre-fetch rendered one. Otherwise its response data seeds a
  // fresh builder, and the fallback handler loads the ad.
  if (holder.ad != null) {
   ComponentFactory componentFactory = (ComponentFactory) componentBuilder.build();
   holder.ad.outputListener.attach(componentFactory.getSignalSource());
   return Futures.immediateFuture(holder.ad);
  } else {
   componentBuilder.withResponse(holder.responseData);
   ListenableFuture loadFuture = fallbackHandler.loadAd(params, requestComponentProvider);
   RequestResultCallback callback = new RequestResultCallback(componentBuilder);
   return Futures.transformAsync(loadFuture, callback, executor);
  }
 }

 /**
  * Callers hold the queue's lock. Returns at once while a pre-fetch is running. Otherwise it drops
  * requests whose key is unavailable and starts the first available one. Example: idle, with A
  * then B queued and A's key unavailable, A is dropped and B starts.
  */
 final void drainQueue(QueuedRequest<R> pendingRequest) {
  while (true) {
   boolean drainer_free = pendingFuture == null || pendingFuture.isDone();
   if (!drainer_free) {
    return;
   }
   if (pendingRequest == null && pendingRequests.isEmpty()) {
    return;
   }
   if (pendingRequest == null) {
    pendingRequest = pendingRequests.remove();
   }
   RequestKeyer requestKeyer = this.requestKeyer;
   String requestKey = requestKeyer.createKey(pendingRequest.adRequest, pendingRequest.adUnitId, pendingRequest.settings);
   boolean request_free = requestKeyer.isAvailable(requestKey);

   if (request_free) {
    currentRequest = pendingRequest;
    pendingFuture = responseHandler.loadAd(pendingRequest.request, pendingRequest.provider);
    // The completion callback runs on the request's own executor, not this queue's executor.
    Futures.addCallback(pendingFuture, drainCallback, pendingRequest.executor);
    return;
   } else {
    pendingRequest = null;
   }
  }

 }

 @Override
 public final Object getResponse() {
  return getCurrentResponse();
 }
}
