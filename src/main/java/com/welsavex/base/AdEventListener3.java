package com.welsavex.base;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.ads.reward.RewardItem;

/** Listens for events related to a request to load an ad. */
public final class AdEventListener3 implements AdLifecycleListener, AdImpressionListener, CallbackListener, EventSink, AdClickListener2 {
  private final Clock clock;

  final RequestTracker tracker;

  public AdEventListener3(Clock clock, RequestTracker tracker) {
    super();
    this.clock = clock;
    this.tracker = tracker;
  }

  @Override
  public final void onAdClicked() {
    // Locks are always taken in this order: tracker.lock, then stats.lock, then session.lock. Keep
    // that order to avoid deadlock between these callbacks.
    RequestTracker tracker = this.tracker;
    synchronized (tracker.lock) {
      // A responseTime of -1 means no response has arrived yet, so a click before a response is
      // dropped.
      long j = tracker.responseTime;
      long l = -1;
      if (j == l) {
          return;
      }
      ClickRecord record = new ClickRecord(tracker);
      record.clickTime = record.tracker.clock.elapsedTime();
      tracker.clicks.add(record);
      // A click is counted on the tracker and in the session stats before the report.
      tracker.clickCount = tracker.clickCount + 1;
      StatsRecorder stats = tracker.stats;
      synchronized (stats.lock) {
        SessionStats session = stats.session;
        synchronized (session.lock) {
          session.clickCount = session.clickCount + 1;
        }
      }
      tracker.stats.report(tracker);
    }
  }

  @Override
  public final void onEvent() {
    RequestTracker tracker = this.tracker;
    synchronized (tracker.lock) {
      long j = tracker.responseTime;
      long l = -1;
      if (j != l) {
        tracker.eventTime = tracker.clock.elapsedTime();
      }
    }
  }

  @Override
  public final void onAdFailed() {
    RequestTracker tracker = this.tracker;
    synchronized (tracker.lock) {
      long j = tracker.responseTime;
      long l = -1;
      // Only the first failure after a response sets failedTime and reports. The session failure
      // count rises on every call.
      if (j != l && tracker.failedTime == l) {
        tracker.failedTime = tracker.clock.elapsedTime();
        tracker.stats.report(tracker);
      }
      StatsRecorder stats = tracker.stats;
      synchronized (stats.lock) {
        SessionStats session = stats.session;
        synchronized (session.lock) {
          session.failedCount = session.failedCount + 1;
        }
      }
    }
  }

  public final void onAdResponse(AdRequestParcel request) {
    RequestTracker tracker = this.tracker;
    synchronized (tracker.lock) {
      tracker.requestTime = tracker.clock.elapsedTime();
      StatsRecorder stats = tracker.stats;
      long requestTime = tracker.requestTime;
      synchronized (stats.lock) {
        SessionStats session = stats.session;
        synchronized (session.lock) {
          long lastSessionTime = session.store.getLastSessionTime();
          long now = zzq.zzkx().currentTime();
          // A firstRequestTime of -1 marks the first request this session object has seen.
          if (session.firstRequestTime == -1L) {
            // A new session starts when the gap since the stored session is too long.
            if (now - lastSessionTime > SettingsRegistry.instance().get(ExperimentFlags.SESSION_GAP_MS).longValue()) {
                // It is set to -1 so that the increment below brings it to 0, which resets the
                // stored session start.
                session.sessionRequestCount = -1;
            } else {
                session.sessionRequestCount = session.store.getSessionRequestCount();
            }
            session.firstRequestTime = requestTime;
            session.lastRequestTime = session.firstRequestTime;
          } else {
            session.lastRequestTime = requestTime;
          }
          // Requests whose extras carry "gw" == 1 are not counted.
          if (request == null || request.extras == null || request.extras.getInt("gw", 2) != 1) {
            session.requestCount = session.requestCount + 1;
            session.sessionRequestCount = session.sessionRequestCount + 1;
            if (session.sessionRequestCount == 0) {
              session.sessionDuration = 0L;
              session.store.setSessionStartTime(now);
            } else {
              // For example, a stored start of 1000 and a now of 4000 give a duration of 3000.
              session.sessionDuration = now - session.store.getSessionStartTime();
            }
          }
        }
      }
    }
  }

  @Override
  public final void onResponse(AdResponse response) {
    // The time is read before taking the tracker lock.
    long l = this.clock.elapsedTime();
    RequestTracker tracker = this.tracker;
    synchronized (tracker.lock) {
      tracker.responseTime = l;
      long l2 = tracker.responseTime;
      long l3 = -1;
      if (l2 != l3) {
        tracker.stats.report(tracker);
      }
    }
  }

  @Override
  public final void onAdClosed() {
    RequestTracker tracker = this.tracker;
    synchronized (tracker.lock) {
      long j = tracker.responseTime;
      long l = -1;
      if (j == l) {
          return;
      }
      // Only the latest click gets a return time, and only while its returnTime is still -1.
      if (tracker.clicks.isEmpty()) {
          return;
      }
      ClickRecord last = tracker.clicks.getLast();
      if (last.returnTime == l) {
        last.returnTime = last.tracker.clock.elapsedTime();
        tracker.stats.report(tracker);
      }
    }
  }

  @Override
  public final void onRequest(AdRequestInfo request) {
  }

  @Override
  public final void onReward(RewardItem reward, String first, String second) {
  }

  @Override
  public final void onAdOpened() {
  }

  @Override
  public final void onVideoStarted() {
  }

  @Override
  public final void onVideoCompleted() {
  }

  @Override
  public final void onAdLeftApplication() {
  }
}
