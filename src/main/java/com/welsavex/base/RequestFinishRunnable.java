/*
 * Runnable that records a tag and its timestamp in the owning request's eventLog. It then calls
 * finish on that log, using the owner's toString as the label.
 */
package com.welsavex.base;

final class RequestFinishRunnable implements Runnable {
    private final QueuedRequest owner;
    private final String tag;
    private final long timestamp;

    RequestFinishRunnable(QueuedRequest owner, String tag, long timestamp) {
        this.owner = owner;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    /**
     * The tag is added before finish is called, so it is already in the log when finish runs.
     */
    @Override
    public final void run() {
        ((QueuedRequest) this.owner).eventLog.add(this.tag, this.timestamp);
        ((QueuedRequest) this.owner).eventLog.finish(this.owner.toString());
    }
}
