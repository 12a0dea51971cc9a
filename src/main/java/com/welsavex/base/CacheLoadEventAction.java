/*
 * Message modifier that stores the captured cache info in the message's result field when applied,
 * overwriting any earlier value.
 */
package com.welsavex.base;

final class CacheLoadEventAction implements MessageModifier {
    private final CacheRecord.Info event;

    CacheLoadEventAction(CacheRecord.Info info) {
        this.event = info;
    }

    @Override
    public final void apply(AdRequestMessage adRequestMessage) {
        adRequestMessage.result = this.event;
    }
}
