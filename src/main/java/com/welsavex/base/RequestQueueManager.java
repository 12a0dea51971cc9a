/*
 * Queues requests for one cache worker and four network workers. The workers share the cacheQueue,
 * networkQueue, cache and delivery set up here. add registers a request in currentRequests and
 * gives it a rising sequence number. It then routes the request to the cache queue when
 * shouldCache is set, and straight to the network queue otherwise. finish removes the request from
 * currentRequests. No workers exist until start is called, and results go through a
 * HandlerDelivery bound to the main looper.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueueManager {
    /**
     * An AtomicInteger, so add calls from different threads get distinct, increasing numbers.
     */
    private final AtomicInteger sequenceNumber;
    private final RequestCache cache;
    private final ResultDelivery delivery;
    private final NetworkClient network;
    /**
     * Every access here synchronizes on the set itself, because HashSet has no locking of its own.
     */
    private final Set<QueuedRequest<?>> currentRequests;
    private final PriorityBlockingQueue<QueuedRequest<?>> cacheQueue;
    private final PriorityBlockingQueue<QueuedRequest<?>> networkQueue;
    private final List<Object> finishedListeners;
    private final List<Object> requestFinishedListeners;
    private final NetworkWorker[] networkDispatchers;
    private CacheWorker cacheDispatcher;

    private RequestQueueManager(RequestCache cache, NetworkClient network, ResultDelivery delivery) {
        this.sequenceNumber = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue();
        this.networkQueue = new PriorityBlockingQueue();
        this.finishedListeners = new ArrayList();
        this.requestFinishedListeners = new ArrayList();
        this.cache = cache;
        this.network = network;
        // A fixed pool of four network workers; start creates one for each slot.
        this.networkDispatchers = new NetworkWorker[4];
        this.delivery = delivery;
    }

    private RequestQueueManager(RequestCache cache, NetworkClient network) {
        // Results are delivered through a Handler on the main Looper, so delivery callbacks run on
        // the main thread.
        this(cache, network, new HandlerDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueueManager(RequestCache cache, NetworkClient network, byte flag) {
        this(cache, network);
    }

    public final void start() {
        // Quits any workers left from an earlier start before creating replacements.
        if (this.cacheDispatcher != null) {
            this.cacheDispatcher.quit();
        }
        NetworkWorker[] dispatchers = this.networkDispatchers;
        int length = dispatchers.length;
        for (int i = 0; i < length; i++) {
            NetworkWorker dispatcher = dispatchers[i];
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
        // The cache worker receives both queues as well as the cache and delivery that the network
        // workers share.
        this.cacheDispatcher = new CacheWorker(this.cacheQueue, this.networkQueue, this.cache, this.delivery);
        this.cacheDispatcher.start();
        int count = 0;
        for (count = 0; count < this.networkDispatchers.length; count++) {
            NetworkWorker networkDispatcher = new NetworkWorker(this.networkQueue, this.network, this.cache, this.delivery);
            this.networkDispatchers[count] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public final <T> QueuedRequest<T> add(QueuedRequest<T> request) {
        // The request keeps a reference back to this queue.
        request.requestQueue = this;
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }
        // Numbers start at 1, because incrementAndGet returns the updated value.
        request.sequence = this.sequenceNumber.incrementAndGet();
        request.addMarker("add-to-queue");
        notifyRequestFinished();
        // Requests marked shouldCache go through the cache worker first; all others skip straight
        // to the network workers.
        if (request.shouldCache) {
            this.cacheQueue.add(request);
        } else {
            this.networkQueue.add(request);
        }
        return request;
    }

    final <T> void finish(QueuedRequest<T> request) {
        synchronized (this.currentRequests) {
            // Removal is done under the same lock as add, so the set stays consistent across
            // threads.
            this.currentRequests.remove(request);
        }
        synchronized (this.finishedListeners) {
            for (Object listener : this.finishedListeners) {
            }
        }
        notifyRequestFinished();
    }

    final void notifyRequestFinished() {
        synchronized (this.requestFinishedListeners) {
            for (Object listener : this.requestFinishedListeners) {
            }
        }
    }

}
