/*
 * Protobuf-style message that writes some of its fields to a ProtoOutput and computes their
 * encoded size. writeTo emits fields 10, 14, 15, 18, 19, 20 and 21 in ascending order, each one
 * only when it is set. It then hands over to ProtoMessage. computeSize walks the same fields with
 * the same null and length checks, so the size it reports matches the bytes written. Nested
 * AdSlotInfo and ClientSession messages go through writeMessage, and the LiteProtos messages go
 * through writeLiteMessage.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdvn;

public final class AdRequestMessage extends ProtoMessage<AdRequestMessage> {
    /**
     * Written as string field 10 when non-null.
     */
    public String identifier;
    private Integer sequence;
    private Integer rank;
    private AdFormat mainDetail;
    private AdSize3 info;
    /**
     * Repeated field 14; each value is written as a separate varint rather than as a packed block.
     */
    public long[] timestamps;
    public AdSlotInfo location;
    private EmptyMessageA extraInfo;
    private LiteProtos.Extension ext;
    public ClientSession session;
    public LiteProtos.Metric metric;
    public LiteProtos.Request request;
    public LiteProtos.Result result;

    public AdRequestMessage() {
        this.identifier = null;
        this.sequence = null;
        this.rank = null;
        this.mainDetail = null;
        this.info = null;
        // Starts as the shared ProtoWire.EMPTY_LONG_ARRAY, so a new message has length 0 here and
        // emits nothing for field 14.
        this.timestamps = ProtoWire.EMPTY_LONG_ARRAY;
        this.location = null;
        this.extraInfo = null;
        this.ext = null;
        this.session = null;
        this.metric = null;
        this.request = null;
        this.result = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws zzdrb.zzb, zzdvn {
        if (this.identifier != null) {
            output.writeString(10, this.identifier);
        }

        int i;
        if (this.timestamps != null && this.timestamps.length > 0) {
            for (i = 0; i < this.timestamps.length; ++i) {
                long value = this.timestamps[i];
                // Each element gets its own tag, field 14 with wire type 0 (varint), before its
                // value; n timestamps give n tags.
                output.writeTag(14, 0);
                output.writeVarint64(value);
            }
        }

        if (this.location != null) {
            output.writeMessage(15, this.location);
        }

        if (this.session != null) {
            output.writeMessage(18, this.session);
        }

        if (this.metric != null) {
            // Fields 19 to 21 are LiteProtos lite messages, so they are written with
            // writeLiteMessage, and computeSize counts them through zzdrb.c.
            output.writeLiteMessage(19, this.metric);
        }

        if (this.request != null) {
            output.writeLiteMessage(20, this.request);
        }

        if (this.result != null) {
            output.writeLiteMessage(21, this.result);
        }

        // Called after the known fields, so whatever ProtoMessage writes comes last.
        super.writeTo(output);
    }

    @Override
    protected final int computeSize() {
        // Starts from ProtoMessage's own size to cover the super.writeTo call that ends writeTo.
        int size = super.computeSize();
        if (this.identifier != null) {
            size += ProtoOutput.computeStringSize(10, this.identifier);
        }

        if (this.timestamps != null && this.timestamps.length > 0) {
            long varintSize = 0L;

            int i;
            for (i = 0; i < this.timestamps.length; ++i) {
                long value = this.timestamps[i];
                // Finds the varint byte count from the highest set bit; each mask clears the low
                // 7k bits, so a value with no bits above them fits in k bytes. For example, 300
                // has bits above 127 but none above 16383, so it counts 2. A negative value has
                // the sign bit set and counts 10.
                varintSize += (-128L & value) == 0L ? 1L :
                        (-16384L & value) == 0L ? 2L :
                                (-2097152L & value) == 0L ? 3L :
                                        (-268435456L & value) == 0L ? 4L :
                                                (-34359738368L & value) == 0L ? 5L :
                                                        (-4398046511104L & value) == 0L ? 6L :
                                                                (-562949953421312L & value) == 0L ? 7L :
                                                                        (-72057594037927936L & value) == 0L ? 8L :
                                                                                (Long.MIN_VALUE & value) == 0L ? 9L : 10L;
            }

            // Adds one tag byte per element, because field 14 with wire type 0 encodes as tag 112,
            // which is below 128 and fits one varint byte.
            size = size + (int) varintSize + 1 * this.timestamps.length;
        }

        if (this.location != null) {
            size += ProtoOutput.computeMessageSize(15, this.location);
        }

        if (this.session != null) {
            size += ProtoOutput.computeMessageSize(18, this.session);
        }

        if (this.metric != null) {
            // The lite-message fields are counted with zzdrb.c rather than computeMessageSize,
            // matching the writeLiteMessage calls in writeTo.
            size += zzdrb.c(19, this.metric);
        }

        if (this.request != null) {
            size += zzdrb.c(20, this.request);
        }

        if (this.result != null) {
            size += zzdrb.c(21, this.result);
        }

        return size;
    }
}
