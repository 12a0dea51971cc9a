/*
 * Writes its cache info into the message's result field on apply, replacing whatever a load or
 * prefetch modifier put there.
 */
package com.welsavex.base;

final class CacheSaveEventAction implements MessageModifier {
    private final CacheRecord.Info event;

    CacheSaveEventAction(CacheRecord.Info info) {
        this.event = info;
    }

    @Override
    public final void apply(AdRequestMessage adRequestMessage) {
        adRequestMessage.result = this.event;
    }
}
