/*
 * Turns ad lifecycle callbacks into entries on one AdRenderer. The constructor logs the request,
 * and also a prefetch marker when a prefetch flag is supplied. Load, failure, impression and click
 * callbacks each log a single entry type. The response and cache callbacks first pass a message
 * modifier to the renderer's update and then log. Impression and click handlers are synchronized,
 * so the first-click flag is read and set under the instance lock.
 */
package com.welsavex.base;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class AdEventListener2 implements AdLoadListener, AdImpressionListener, CallbackListener, EventSink, EventListener, AdClickListener2 {
    /**
     * Supplied at construction and never replaced, so every update and logEvent call from this
     * listener goes to the same renderer.
     */
    private final AdRenderer eventLogger;
    @GuardedBy("this")
    private boolean adLoadedFlag = false;
    @GuardedBy("this")
    private boolean firstClickReported = false;

    public AdEventListener2(AdRenderer adRenderer, @Nullable EnabledFlag prefetch) {
        this.eventLogger = adRenderer;
        this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_REQUEST);
        // A null flag means the request is not logged as a prefetch, so only AD_REQUEST is
        // recorded.
        if (prefetch != null) {
            this.eventLogger.logEvent(AdEventLog.Entry.Type.REQUEST_IS_PREFETCH);
        }
    }

    @Override
    public final void onPayload(EventPayload adResponse) {
        this.eventLogger.update(new SetResponseFieldAction(adResponse));
    }

    /**
     * Context signals are ignored by this listener.
     */
    @Override
    public final void onContext(EventContext adSignals) {
    }

    @Override
    public final void onEvent() {
        this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_LOADED);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        // Maps the numeric failure code to a specific entry type, for example 3 logs
        // AD_FAILED_TO_LOAD_NO_FILL. Any code outside 1 to 7, including 0 and negatives, falls
        // back to the generic AD_FAILED_TO_LOAD.
        switch (i) {
            case 1:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_INVALID_REQUEST);
                return;
            case 2:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_NETWORK_ERROR);
                return;
            case 3:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_NO_FILL);
                return;
            case 4:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_TIMEOUT);
                return;
            case 5:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_CANCELLED);
                return;
            case 6:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_NO_ERROR);
                return;
            case 7:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD_NOT_FOUND);
                return;
            default:
                this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FAILED_TO_LOAD);
                return;
        }
    }

    @Override
    public final synchronized void onImpression() {
        this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_IMPRESSION);
    }

    @Override
    public final synchronized void onAdClicked() {
        // The check and the assignment run under the same lock, so two concurrent first clicks
        // cannot both log AD_FIRST_CLICK. Every later click logs AD_SUBSEQUENT_CLICK.
        if (!this.firstClickReported) {
            this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_FIRST_CLICK);
            this.firstClickReported = true;
            return;
        }
        this.eventLogger.logEvent(AdEventLog.Entry.Type.AD_SUBSEQUENT_CLICK);
    }

    @Override
    public final void onFirstEvent(EventLog.Entry info) {
        // The cache details go to update before the entry is logged, and the save and prefetch
        // handlers below keep the same order.
        this.eventLogger.update(new CacheLoadEventAction(info));
        this.eventLogger.logEvent(AdEventLog.Entry.Type.REQUEST_LOADED_FROM_CACHE);
    }

    @Override
    public final void onSecondEvent(EventLog.Entry info) {
        this.eventLogger.update(new CacheSaveEventAction(info));
        this.eventLogger.logEvent(AdEventLog.Entry.Type.REQUEST_SAVED_TO_CACHE);
    }

    @Override
    public final void onThirdEvent(EventLog.Entry info) {
        this.eventLogger.update(new PrefetchInterceptEventAction(info));
        this.eventLogger.logEvent(AdEventLog.Entry.Type.REQUEST_PREFETCH_INTERCEPTED);
    }
}
