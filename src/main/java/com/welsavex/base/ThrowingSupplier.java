package com.welsavex.base;

import com.google.android.gms.internal.ads.zzdab;

/** Supplies a {@link VideoAdHost}; may throw {@link zzdab}. */
public interface ThrowingSupplier {
  VideoAdHost get() throws zzdab;
}
