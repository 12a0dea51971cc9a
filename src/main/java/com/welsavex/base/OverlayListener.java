/*
 * Adapts zzo overlay callbacks to an AdEventListener: zzte marks the overlay as shown and forwards
 * an open event, zztf forwards a close event, and resume and pause do nothing.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.concurrent.atomic.AtomicBoolean;

/** Listener for overlay related events. */
public final class OverlayListener implements zzo {

  /**
   * Set by the first zzte call and never cleared in this class.
   */
  public AtomicBoolean overlayDisplayed = new AtomicBoolean(false);

  private final AdEventListener delegateListener;

  public OverlayListener(AdEventListener listener) {
    this.delegateListener = listener;
  }

  @Override
  public final void zzte() {
    overlayDisplayed.set(true);
    delegateListener.onOverlayOpened();
  }

  @Override
  public final void zztf() {
    delegateListener.onOverlayClosed();
  }

  @Override
  public final void onResume() {}

  @Override
  public final void onPause() {}
}
