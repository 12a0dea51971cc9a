/*
 * When applied, writes the captured cache info to the message's result field, the same field the
 * cache load and save modifiers set.
 */
package com.welsavex.base;

final class PrefetchInterceptEventAction implements MessageModifier {
    private final CacheRecord.Info event;

    PrefetchInterceptEventAction(CacheRecord.Info info) {
        this.event = info;
    }

    @Override
    public final void apply(AdRequestMessage adRequestMessage) {
        adRequestMessage.result = this.event;
    }
}
