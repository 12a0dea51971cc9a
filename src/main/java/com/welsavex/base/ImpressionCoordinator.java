/*
 * Records an ad impression at most once and broadcasts a signal at most once. When impressionType
 * is 1, the impression waits for a visible layout change; otherwise the next onEvent records it.
 * Atomic flags hold each action to a single run even when callbacks race.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionCoordinator implements CallbackListener, LayoutChangeListener {
  private final AdConfig adConfig;
  private final ImpressionRecorder impressionRecorder;
  private final SignalBroadcaster signalBroadcaster;

  /**
   * The first sendOnce to win compareAndSet sets this flag, and every later trigger does nothing.
   */
  private final AtomicBoolean impressionSent = new AtomicBoolean();
  private final AtomicBoolean signalSent = new AtomicBoolean();

  public ImpressionCoordinator(
      AdConfig adConfig, ImpressionRecorder impressionRecorder, SignalBroadcaster signalBroadcaster) {
    this.adConfig = adConfig;
    this.impressionRecorder = impressionRecorder;
    this.signalBroadcaster = signalBroadcaster;
  }

  @Override
  public final synchronized void onEvent() {
    // Any other impressionType, for example 0 or 2, records on the first onEvent and ignores
    // visibility.
    if (adConfig.impressionType != 1) {
      sendOnce();
    }
  }

  @Override
  public final void onLayoutChanged(LayoutChangeEvent event) {
    if (adConfig.impressionType == 1 && event.visible) {
      sendOnce();
    }

    // This step runs whatever the impressionType. With impressionType 1, a first visible event
    // both records and broadcasts; with 2, it only broadcasts.
    if (event.visible && signalSent.compareAndSet(false, true)) {
      signalBroadcaster.notifySignal();
    }
  }

  private final void sendOnce() {
    if (impressionSent.compareAndSet(false, true)) {
      impressionRecorder.recordImpression();
    }
  }
}
