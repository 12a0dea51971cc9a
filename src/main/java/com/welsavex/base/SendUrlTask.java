/*
 * Runnable queued by AdRequestUrlBuilder.sendRequest that, when the executor runs it, passes the
 * finished URL to the builder's requestSender.
 */
package com.welsavex.base;

final class SendUrlTask implements Runnable {
    private final AdRequestUrlBuilder urlBuilder;
    private final String url;

    SendUrlTask(AdRequestUrlBuilder adRequestUrlBuilder, String str) {
        this.urlBuilder = adRequestUrlBuilder;
        this.url = str;
    }

    @Override
    public final void run() {
        this.urlBuilder.requestSender.send(this.url);
    }
}
