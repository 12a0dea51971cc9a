/*
 * On apply, copies the response's query id into the message's session meta label. A null body,
 * metadata, session or meta throws NullPointerException.
 */
package com.welsavex.base;

final class SetResponseFieldAction implements MessageModifier {
    private final AdResponse adResponse;

    SetResponseFieldAction(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    @Override
    public final void apply(AdRequestMessage adRequestMessage) {
        adRequestMessage.session.meta.label = this.adResponse.body.metadata.queryId;
    }
}
