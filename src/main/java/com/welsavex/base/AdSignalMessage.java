/*
 * Message whose own fields all start null. Its computeSize adds nothing to the ProtoMessage base
 * size, and it does not override writeTo here. emptyArray lazily creates one shared zero-length
 * array, and ClientSession uses it as the default for its slots.
 */
package com.welsavex.base;

public final class AdSignalMessage extends ProtoMessage<AdSignalMessage> {
    /**
     * Declared volatile so that a thread seeing a non-null CACHE also sees the finished array; the
     * double-checked locking in emptyArray relies on this.
     */
    private static volatile AdSignalMessage[] CACHE;
    private LiteProtos.RequestInfo adRequest;
    private LiteProtos.ResponseInfo adResponse;
    private LiteProtos.Signal signal;
    private LiteProtos.SdkInfo sdkInfo;
    private LiteProtos.State state;
    private LiteProtos.Params params;
    private EmptyMessageB error;
    private Integer code;
    private Integer count;
    private LiteProtos.Payload media;
    private Integer ttl;
    private Integer limit;
    private Integer threshold;
    private Integer offset;
    private Integer level;
    private Long timestampValue;

    public AdSignalMessage() {
        this.adRequest = null;
        this.adResponse = null;
        this.signal = null;
        this.sdkInfo = null;
        this.state = null;
        this.params = null;
        this.error = null;
        this.code = null;
        this.count = null;
        this.media = null;
        this.ttl = null;
        this.limit = null;
        this.threshold = null;
        this.offset = null;
        this.level = null;
        this.timestampValue = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    public static AdSignalMessage[] emptyArray() {
        if (CACHE == null) {
            // The second null check inside the lock stops two racing threads from each creating
            // and publishing their own array.
            synchronized (ProtoInternal.LAZY_INIT_LOCK) {
                if (CACHE == null) {
                    CACHE = new AdSignalMessage[0];
                }
            }
        }

        // A zero-length array has no elements to change, so the one instance can be handed to
        // every caller.
        return CACHE;
    }

    @Override
    protected final int computeSize() {
        // No fields of this class are added, so the result is just the base size; writeTo is
        // inherited and agrees with it.
        int size = super.computeSize();
        return size;
    }
}
