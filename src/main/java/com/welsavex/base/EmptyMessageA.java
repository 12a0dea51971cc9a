/*
 * Message type whose writeTo and computeSize both throw NoSuchMethodError, so it must never be
 * serialized or sized.
 */
package com.welsavex.base;

public final class EmptyMessageA extends ProtoMessage<EmptyMessageA> {
    @Override
    public final void writeTo(ProtoOutput output) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final int computeSize() {
        throw new NoSuchMethodError();
    }
}
