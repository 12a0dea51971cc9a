/*
 * Modifier that writes the ad unit id into the message's identifier field; EventListenerSetFactory
 * applies it to each new renderer.
 */
package com.welsavex.base;

final class SetAdUnitIdAction implements MessageModifier {
    private final String adUnitId;

    SetAdUnitIdAction(String str) {
        this.adUnitId = str;
    }

    @Override
    public final void apply(AdRequestMessage adRequestMessage) {
        adRequestMessage.identifier = this.adUnitId;
    }
}
