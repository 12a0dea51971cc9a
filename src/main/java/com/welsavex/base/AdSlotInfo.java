/*
 * Message whose writeTo and computeSize cover only url, as string field 1, and details, as nested
 * AdSize3 field 4. Each is skipped when null, and the ProtoMessage base part follows.
 * AdRequestMessage writes it as its field 15.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdvn;

public final class AdSlotInfo extends ProtoMessage<AdSlotInfo> {
    public String url;
    private LiteProtos.Payload payload;
    private Integer kind;
    public AdSize3 details;
    private Integer version;
    private AdFormat primary;
    private AdFormat secondary;
    private AdFormat tertiary;

    public AdSlotInfo() {
        this.url = null;
        this.payload = null;
        this.kind = null;
        this.details = null;
        this.version = null;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws zzdrb.zzb, zzdvn {
        if (this.url != null) {
            output.writeString(1, this.url);
        }

        if (this.details != null) {
            // The nested AdSize3 is written with writeMessage, and computeSize counts it with
            // computeMessageSize so the two methods stay in step.
            output.writeMessage(4, this.details);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSize() {
        int size = super.computeSize();
        if (this.url != null) {
            size += ProtoOutput.computeStringSize(1, this.url);
        }

        // Must test exactly what writeTo tests; any field written there without a term here would
        // make the size disagree with the bytes.
        if (this.details != null) {
            size += ProtoOutput.computeMessageSize(4, this.details);
        }

        return size;
    }
}
