/*
 * Message that holds a label and an array of LiteProtos.Entry. It writes them as string field 1
 * and repeated lite-message field 2, followed by the ProtoMessage base part. ClientSession writes
 * it as its field 10.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdvn;

public final class ClientEvent extends ProtoMessage<ClientEvent> {
    public String label;
    private LiteProtos.Entry[] entries;
    private AdFormat primaryDetail;
    private AdFormat secondaryDetail;
    private AdFormat tertiaryDetail;

    public ClientEvent() {
        this.label = null;
        // Starts as a new empty array rather than null, so both loops see length 0 and write
        // nothing.
        this.entries = new LiteProtos.Entry[0];
        this.primaryDetail = null;
        this.secondaryDetail = null;
        this.tertiaryDetail = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws zzdrb.zzb, zzdvn {
        if (this.label != null) {
            output.writeString(1, this.label);
        }

        int i;
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; ++i) {
                LiteProtos.Entry element = this.entries[i];
                // Null slots are skipped, so a partly filled array still serializes; computeSize
                // applies the same test, which keeps the size equal to the bytes written.
                if (element != null) {
                    output.writeLiteMessage(2, element);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSize() {
        int size = super.computeSize();
        if (this.label != null) {
            size += ProtoOutput.computeStringSize(1, this.label);
        }

        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                LiteProtos.Entry element = this.entries[i];
                if (element != null) {
                    // Each non-null entry is counted through zzdrb.c to match the writeLiteMessage
                    // call for field 2.
                    size += zzdrb.c(2, element);
                }
            }
        }

        return size;
    }
}
