/*
 * EventSink that ignores payloads; on a context event it can file a load report, and it then
 * signals that loading finished.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zzq;

public final class ListenerImpl implements EventSink {
  private final Context context;

  private final AdConfig2 config;

  private final AdSize2 signalSource;

  private final AdStateProvider stateProvider;

  private final LoadCallback onLoaded;

  public ListenerImpl(Context context, AdConfig2 config, AdSize2 signalSource,
                      AdStateProvider stateProvider, LoadCallback onLoaded) {
    this.context = context;
    this.config = config;
    this.signalSource = signalSource;
    this.stateProvider = stateProvider;
    this.onLoaded = onLoaded;
  }

  /**
   * Payload events are ignored.
   */
  @Override
  public final void onPayload(EventPayload response) {

  }

  /**
   * Reporting depends on the AD_LOAD_REPORT_ENABLED flag, but notifyLoaded runs either way and
   * after any report, so the load callback fires even when reporting is off.
   */
  @Override
  public final void onContext(EventContext request) {
    if (SettingsRegistry.instance().get(ExperimentFlags.AD_LOAD_REPORT_ENABLED).booleanValue()) {
      LoadReport report = this.stateProvider.getLoadReport();
      zzq.zzky().zza(this.context, this.signalSource, this.config.adUnitId, report);
    }
    this.onLoaded.notifyLoaded();
  }
}
