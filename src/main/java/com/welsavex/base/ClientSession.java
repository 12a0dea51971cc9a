/*
 * Message that writes an int code as field 7 and a nested ClientEvent as field 10. It also writes
 * repeated LiteProtos.Entry items as field 11 and repeated AdSignalMessage items as field 17, then
 * the ProtoMessage base part. The arrays start empty rather than null, and null elements are
 * skipped. computeSize walks the same fields with the same checks. AdRequestMessage writes a
 * ClientSession as its field 18.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdvn;

public final class ClientSession extends ProtoMessage<ClientSession> {
    public Integer code;
    private AdFormat detail;
    private LiteProtos.Info info;
    public ClientEvent meta;
    private LiteProtos.Entry[] entries;
    private LiteProtos.Extra extra;
    private LiteProtos.Stats stats;
    private LiteProtos.Config config;
    private LiteProtos.StatusInfo status;
    private LiteProtos.Flags flags;
    private AdSignalMessage[] slots;

    public ClientSession() {
        this.code = null;
        this.detail = null;
        this.info = null;
        this.meta = null;
        // A new empty array per instance, so the entry loops find length 0 until entries are
        // assigned.
        this.entries = new LiteProtos.Entry[0];
        this.extra = null;
        this.stats = null;
        this.config = null;
        this.status = null;
        this.flags = null;
        // Reuses the shared zero-length array from AdSignalMessage.emptyArray instead of
        // allocating one per instance.
        this.slots = AdSignalMessage.emptyArray();
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws zzdrb.zzb, zzdvn {
        if (this.code != null) {
            output.writeInt32(7, (int) this.code);
        }

        if (this.meta != null) {
            output.writeMessage(10, this.meta);
        }

        // One counter serves both repeated-field loops; each loop resets it to 0 before use.
        int i;
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; ++i) {
                LiteProtos.Entry entry = this.entries[i];
                if (entry != null) {
                    // Every non-null entry becomes its own occurrence of field 11 rather than part
                    // of a packed block.
                    output.writeLiteMessage(11, entry);
                }
            }
        }

        if (this.slots != null && this.slots.length > 0) {
            for (i = 0; i < this.slots.length; ++i) {
                AdSignalMessage slot = this.slots[i];
                if (slot != null) {
                    // Each non-null slot is written as a separate field-17 message;
                    // AdSignalMessage relies on ProtoMessage for its writeTo.
                    output.writeMessage(17, slot);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSize() {
        int size = super.computeSize();
        if (this.code != null) {
            size += ProtoOutput.computeInt32Size(7, (int) this.code);
        }

        if (this.meta != null) {
            size += ProtoOutput.computeMessageSize(10, this.meta);
        }

        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                LiteProtos.Entry entry = this.entries[i];
                if (entry != null) {
                    // Lite entries are counted through zzdrb.c, matching the writeLiteMessage
                    // calls for field 11.
                    size += zzdrb.c(11, entry);
                }
            }
        }

        if (this.slots != null && this.slots.length > 0) {
            for (int i = 0; i < this.slots.length; ++i) {
                AdSignalMessage slot = this.slots[i];
                if (slot != null) {
                    // Counted with computeMessageSize, the same as the writeMessage call for field
                    // 17, so skipping nulls here matches writeTo.
                    size += ProtoOutput.computeMessageSize(17, slot);
                }
            }
        }

        return size;
    }
}
