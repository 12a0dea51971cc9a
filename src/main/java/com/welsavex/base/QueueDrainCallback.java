/*
 * Signal callback that AdRequestQueue installs on its dispatcher. Each signal drains the queue
 * from its current request while holding the queue's lock.
 */
package com.welsavex.base;

final class QueueDrainCallback implements SignalCallback {
 private final AdRequestQueue queue;

 @Override
 public final void onSignal() {
  AdRequestQueue adRequestQueue = this.queue;
  synchronized (adRequestQueue) {
   adRequestQueue.drainQueue(adRequestQueue.currentRequest);
  }
 }

 QueueDrainCallback(AdRequestQueue queue) {
  this.queue = queue;
 }
}
