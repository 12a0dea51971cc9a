// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ProtoMessage<T> {
    public int details;

    public int computeSize() {
        return 0;
    }

    public void writeTo(ProtoOutput a0) {
    }
}
