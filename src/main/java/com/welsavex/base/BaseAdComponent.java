/*
 * Base type of a loaded ad component; it copies the request, config, visibility tracker, cleaner,
 * parent and output listener from an AdBaseComponent.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbom;

public class  BaseAdComponent {
  public final AdVisibilityTracker visibilityTracker;
  protected final AdConfig adConfig;
  protected final AdRequestInfo request;
  public final zzbom outputListener;
  final ParentLinkable parent;
  private final ComponentCleaner cleaner;

  protected BaseAdComponent(AdBaseComponent component) {
    request = component.request;
    adConfig = component.adConfig;
    visibilityTracker = component.visibilityTracker;
    cleaner = component.cleaner;
    parent = component.parent;
    outputListener = component.outputListener;
  }

  public void cleanup() {
    // Teardown is delegated to the cleaner taken from the source component.
    this.cleaner.clean();
  }

  public void clearVisibility() {
    // Passes null as the tracker's target.
    visibilityTracker.setTarget(null);
  }
}
