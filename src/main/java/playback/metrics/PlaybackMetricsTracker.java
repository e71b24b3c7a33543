/*
 * Gathers per-session playback statistics and track changes into android.media.metrics builders,
 * and posts the built PlaybackMetrics and TrackChangeEvent objects to callbackExecutor.
 * updateFromTimeline and reportTrackChange set hasPendingMetrics, and finishSession builds and
 * posts metrics only when that flag and a builder are both present, then clears all per-session
 * state. Playback and buffered times are kept per session ID in two maps, and the current session
 * is read from sessionListener, which holds a back reference to this tracker.
 */
package playback.metrics;

import app.callback.SessionRecord;

import B0.w_2;

import L0.D_2;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;
import java.util.concurrent.Executor;

import u0.F_2;
import u0.O;
import u0.P_2;
import u0.Q_2;
import u0.p_2;
import u0.u_2;

import x0.C_2;

public final class PlaybackMetricsTracker {

  public final PlaybackSession playbackSession;
  public final SessionListener sessionListener;
  /**
   * Keyed by session ID string; finishSession reads the entry for activeSessionId and treats a
   * missing entry as 0.
   */
  public final HashMap bufferedTimeByKey;
  public final HashMap playbackTimeByKey;
  public final P_2 window;
  public final Executor callbackExecutor;
  public PlaybackMetrics.Builder metricsBuilder;
  public boolean isRebuffering;
  public F_2 videoFormat;
  public SessionRecord currentVideoFormat;
  public SessionRecord currentAudioFormat;
  public SessionRecord currentTextFormat;
  public p_2 pendingVideoFormat;
  public p_2 pendingAudioFormat;
  public p_2 pendingTextFormat;
  /**
   * Key into both timing maps; finishSession sets it back to null.
   */
  public String activeSessionId;
  public final Context appContext;
  /**
   * SystemClock.elapsedRealtime at construction; reportTrackChange subtracts it to get the time
   * since creation.
   */
  public final long creationTimeMs;
  public final O period;
  public boolean isPlaybackActive;
  public int rebufferCount;
  public int startIndex;
  public int lastKnownState;
  public int droppedFrames;
  public int videoFrameCount;

  public int audioFrameCount;
  public int lastWindowIndex;
  /**
   * Set by updateFromTimeline and reportTrackChange and cleared by finishSession; finishSession
   * builds metrics only while it is true.
   */
  public boolean hasPendingMetrics;

  public PlaybackMetricsTracker(Context context, PlaybackSession playbackSession) {
    this.appContext = context.getApplicationContext();
    this.playbackSession = playbackSession;
    this.callbackExecutor = x0.a_2.i();
    this.window = new P_2();
    this.period = new O();
    this.bufferedTimeByKey = new HashMap();
    this.playbackTimeByKey = new HashMap();
    this.creationTimeMs = SystemClock.elapsedRealtime();
    this.startIndex = 0;
    this.lastWindowIndex = 0;
    this.sessionListener = new SessionListener();
    // The back reference is assigned after the listener is built, so the listener can reach this
    // tracker.
    this.sessionListener.listener = this;
  }

  /**
   * A null record returns false. Otherwise the record's session ID is compared with the listener's
   * current one, which is read under the listener's lock; a null current ID also gives false.
   */
  public final boolean matchesActiveSession(SessionRecord record) {
    if (record != null) {
      SessionListener listener = sessionListener;
      String activeSession = (String) record.sessionId;
      String currentSession;
      synchronized (listener) {
        currentSession = listener.currentSessionId;
      }

      if (activeSession.equals(currentSession)) {
        return true;
      }
    }
    return false;
  }

  public final void finishSession() {
    // With no builder or no pending changes nothing is posted, but the reset below still runs.
    if (metricsBuilder != null && hasPendingMetrics) {
      PlaybackMetricsApi.setDroppedFrames(metricsBuilder, droppedFrames);
      PlaybackMetricsApi.setVideoFrameCount(metricsBuilder, videoFrameCount);
      PlaybackMetricsApi.setAudioFrameCount(metricsBuilder, audioFrameCount);
      Long playbackTime = (Long) playbackTimeByKey.get(activeSessionId);
      PlaybackMetricsApi.setPlaybackTime(
              metricsBuilder, playbackTime != null ? playbackTime.longValue() : 0L);
      Long bufferedTime = (Long) bufferedTimeByKey.get(activeSessionId);
      PlaybackMetricsApi.setBufferedTime(
              metricsBuilder, bufferedTime != null ? bufferedTime.longValue() : 0L);
      // The flag is 1 only for a positive buffered time: 1500 gives 1, while 0 or a missing entry
      // gives 0.
      PlaybackMetricsApi.setBufferedFlag(
              metricsBuilder, bufferedTime != null && bufferedTime.longValue() > 0L ? 1 : 0);
      PlaybackMetrics metrics = metricsBuilder.build();
      // The built metrics go to callbackExecutor inside a w_2 with code 5; the track-change path
      // uses code 2.
      callbackExecutor.execute(new w_2(this, 5, metrics));
    }
    // Runs on every call, so the next session starts from zero counts and no pending formats.
    metricsBuilder = null;
    activeSessionId = null;
    droppedFrames = 0;
    videoFrameCount = 0;
    audioFrameCount = 0;
    pendingVideoFormat = null;
    pendingAudioFormat = null;
    pendingTextFormat = null;
    hasPendingMetrics = false;
  }

  /**
   * Writes the source type, duration and playback type into metricsBuilder. It returns without
   * changes, and leaves hasPendingMetrics alone, when mediaPeriodId is null or the period index is
   * -1.
   */
  public final void updateFromTimeline(Q_2 timeline, D_2 mediaPeriodId) {
    PlaybackMetrics.Builder builder = metricsBuilder;

    if (mediaPeriodId != null) {
      int periodIndex = timeline.b(mediaPeriodId.a);
      if (periodIndex != -1) {
        O period = this.period;
        timeline.f(periodIndex, period, false);
        int windowIndex = period.c;
        P_2 window = this.window;
        timeline.n(windowIndex, window);
        u_2 currentMediaItem = window.c.b;
        // Stays 0 when the window has no media item. Otherwise C_2.B's result maps 0 to 3, 1 to 5,
        // 2 to 4 and anything else to 1.
        int mediaSourceType = 0;
        if (currentMediaItem != null) {
          int type = C_2.B(currentMediaItem.a, currentMediaItem.b);
            switch (type) {
                case 0:
                    mediaSourceType = 3;
                    break;
                case 1:
                    mediaSourceType = 5;
                    break;
                case 2:
                    mediaSourceType = 4;
                    break;
                default:
                    mediaSourceType = 1;
                    break;
            }
        }

        TrackMetricsApi.setMediaSourceType(builder, mediaSourceType);

        // Duration is set only when window.m is not the sentinel value checked here and the three
        // window checks are all false; it is converted by C_2.T before being set.
        if (window.m != -9223372036854775807L && !window.k && !window.i_2 && !window.a()) {
          TrackMetricsApi.setMediaDuration(builder, C_2.T(window.m));
        }

        // 1 when window.a() is false, otherwise 2.
        TrackMetricsApi.setPlaybackType(builder, !window.a() ? 1 : 2);

        hasPendingMetrics = true;
        return;
      }
    }
  }

  /**
   * Finishes the active session only when it is the discarded one and eventTime has no
   * mediaPeriodId or its b() is false. The timing entries are removed in every case.
   */
  public final void onSessionDiscarded(EventTime eventTime, String sessionId) {
    D_2 mediaPeriodId = eventTime.mediaPeriodId;
    if ((mediaPeriodId == null || !mediaPeriodId.b())
        && sessionId.equals(activeSessionId)) {
      finishSession();
    }
    // Removal must come after finishSession, which reads these maps; removing first would report 0
    // playback and buffered time.
    playbackTimeByKey.remove(sessionId);
    bufferedTimeByKey.remove(sessionId);
  }

  /**
   * Builds one TrackChangeEvent and posts it. A null format marks the track off; otherwise the
   * reason and each known format field are set.
   */
  public final void reportTrackChange(int trackType, long elapsedRealtimeMs, p_2 format, int trackSelectionReason) {
    TrackChangeEvent.Builder trackChangeEventBuilder =
            TrackMetricsApi.createTrackChangeBuilder(trackType)
                    .setTimeSinceCreatedMillis(elapsedRealtimeMs - creationTimeMs);

    if (format != null) {
      TrackMetricsApi.setTrackOn(trackChangeEventBuilder);
      int trackSelectionReasonType;
      // 1 maps to 2, 2 to 3 and 3 to 4; any other reason, 0 included, maps to 1.
      switch (trackSelectionReason) {
        case 1:
          trackSelectionReasonType = 2;
          break;
        case 2:
          trackSelectionReasonType = 3;
          break;
        case 3:
          trackSelectionReasonType = 4;
          break;
        default:
          trackSelectionReasonType = 1;
          break;
      }
      PlaybackMetricsApi.setTrackChangeReason(trackChangeEventBuilder, trackSelectionReasonType);
      if (format.m != null) {
        PlaybackMetricsApi.setContainerMimeType(trackChangeEventBuilder, format.m);
      }
      if (format.n != null) {
        PlaybackMetricsApi.setSampleMimeType(trackChangeEventBuilder, format.n);
      }
      if (format.k != null) {
        PlaybackMetricsApi.setCodecName(trackChangeEventBuilder, format.k);
      }
      // Numeric fields equal to -1, or -1.0f for frame rate, are left off the event.
      if (format.j != -1) {
        PlaybackMetricsApi.setBitrate(trackChangeEventBuilder, format.j);
      }
      if (format.u != -1) {
        PlaybackMetricsApi.setWidth(trackChangeEventBuilder, format.u);
      }
      if (format.v != -1) {
        PlaybackMetricsApi.setHeight(trackChangeEventBuilder, format.v);
      }
      if (format.F != -1) {
        PlaybackMetricsApi.setChannelCount(trackChangeEventBuilder, format.F);
      }
      if (format.G != -1) {
        TrackMetricsApi.setSampleRate(trackChangeEventBuilder, format.G);
      }
      if (format.d != null) {
        // Split the language tag into language and region at the first "-".
        String[] languageParts = format.d.split("-", -1);
        Pair languageAndRegion =
                Pair.create(languageParts[0], languageParts.length >= 2 ? languageParts[1] : null);
        TrackMetricsApi.setLanguage(trackChangeEventBuilder, (String) languageAndRegion.first);
        if (languageAndRegion.second != null) {
          TrackMetricsApi.setLanguageRegion(trackChangeEventBuilder, (String) languageAndRegion.second);
        }
      }
      if (format.y_3 != -1.0f) {
        TrackMetricsApi.setFrameRate(trackChangeEventBuilder, format.y_3);
      }
    } else {
      TrackMetricsApi.setTrackOff(trackChangeEventBuilder);
    }

    // Set for both on and off events, so a later finishSession will post metrics.
    hasPendingMetrics = true;

    TrackChangeEvent trackChangeEvent = trackChangeEventBuilder.build();

    callbackExecutor.execute(
            new w_2(this, 2, trackChangeEvent));
  }
}
