/*
 * Declares abstract accessors that a subclass implements to supply the options, assets, impression
 * recorder, data model, event listener and visibility tracker of one ad.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcnd;

public abstract class AdComponentsHolder {
  public abstract zzcnd adOptions();

  public abstract AdAssetHolder assetHolder();

  public abstract ImpressionRecorder impressionRecorder();

  public abstract AdDataModel adDataModel();

  public abstract AdEventListener eventListener();

  public abstract AdVisibilityTracker visibilityTracker();
}
