// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ProtoOutput {
    /**
     * Always 0 in this stub; protobuf size methods count the field's tag and encoded value bytes.
     */
    public static int computeInt32Size(int a0, int a1) {
        return 0;
    }

    public static int computeMessageSize(int a0, Object a1) {
        return 0;
    }

    public static int computeStringSize(int a0, String a1) {
        return 0;
    }

    public Object writeInt32(int a0, int a1) {
        return null;
    }

    public Object writeLiteMessage(int a0, Object a1) {
        return null;
    }

    public Object writeMessage(int a0, Object a1) {
        return null;
    }

    public Object writeString(int a0, String a1) {
        return null;
    }

    public Object writeTag(int a0, int a1) {
        return null;
    }

    public Object writeVarint64(long a0) {
        return null;
    }
}
