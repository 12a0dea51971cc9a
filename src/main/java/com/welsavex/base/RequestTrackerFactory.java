/*
 * Dagger factory that builds a RequestTracker from a Clock, a StatsRecorder, a freshly drawn id
 * and the ad unit id.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestTrackerFactory implements Factory<RequestTracker> {
  private final Provider<Clock> clockProvider;

  private final Provider<StatsRecorder> statsProvider;

  private final Provider<AdConfig2> configProvider;

  private RequestTrackerFactory(Provider<Clock> clockProvider, Provider<StatsRecorder> statsProvider, Provider<AdConfig2> configProvider) {
    super();
    this.clockProvider = clockProvider;
    this.statsProvider = statsProvider;
    this.configProvider = configProvider;
  }

  public static RequestTrackerFactory create(Provider<Clock> clockProvider, Provider<StatsRecorder> statsProvider, Provider<AdConfig2> adConfig2Provider) {
    return new RequestTrackerFactory(clockProvider, statsProvider, adConfig2Provider);
  }

  /**
   * Each call takes one id from the same StatsRecorder it passes to the tracker, so the id comes
   * from the recorder the tracker reports to. The ad unit id is read fresh from the config each
   * time.
   */
  @Override
  public final RequestTracker get() {
    Provider<Clock> clockProvider = this.clockProvider;
    Clock clock = clockProvider.get();
    Provider<StatsRecorder> statsProvider = this.statsProvider;
    StatsRecorder stats = statsProvider.get();
    String adUnitId = this.configProvider.get().adUnitId;
    return (RequestTracker)Preconditions.checkNotNull(new RequestTracker(clock, stats, stats.idGenerator.nextId(), adUnitId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
