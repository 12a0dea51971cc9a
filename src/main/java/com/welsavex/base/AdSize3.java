/*
 * Message with three optional int fields, numbered 1, 2 and 3, each written and sized only when
 * non-null. writeTo and computeSize test the same fields in the same order, so the reported size
 * matches the bytes written. AdSlotInfo nests it as field 4.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdvn;

public final class AdSize3 extends ProtoMessage<AdSize3> {
    public Integer first;
    public Integer second;
    public Integer third;

    public AdSize3() {
        this.first = null;
        this.second = null;
        this.third = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws zzdrb.zzb, zzdvn {
        if (this.first != null) {
            // Null means the field is absent; unboxing happens only after the null check, so an
            // unset field cannot throw here.
            output.writeInt32(1, (int) this.first);
        }

        if (this.second != null) {
            output.writeInt32(2, (int) this.second);
        }

        if (this.third != null) {
            output.writeInt32(3, (int) this.third);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSize() {
        int size = super.computeSize();
        if (this.first != null) {
            // Each term mirrors one write in writeTo; a new written field needs a matching term
            // here.
            size += ProtoOutput.computeInt32Size(1, (int) this.first);
        }

        if (this.second != null) {
            size += ProtoOutput.computeInt32Size(2, (int) this.second);
        }

        if (this.third != null) {
            size += ProtoOutput.computeInt32Size(3, (int) this.third);
        }

        return size;
    }
}
