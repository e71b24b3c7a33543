/*
 * Static reporters for a video slot's state machine, each fetching the VideoStateTracker
 * registered under key 2 and requesting one VideoState transition for the given slot key. register
 * binds the holder's target, attaches a VideoStateObserver and fills the VideoTrackContext, then
 * issues CREATED. start, play and finish also pass a TrackEvent stamped with the current time and
 * carrying the caller's reason under "source".
 */
package com.lorradex.report;

import com.lorradex.holder.DownloadViewHolder;
import com.lorradex.meta.ClassInfo;
import com.lorradex.observer.VideoStateObserver;
import com.lorradex.slotcontext.VideoTrackContext;
import com.lorradex.state.VideoState;
import com.lorradex.track.ContextCallbacks;
import com.lorradex.track.TrackContext;
import com.lorradex.track.TrackEvent;
import com.lorradex.track.TrackerRegistry;
import com.lorradex.tracker.VideoStateTracker;

@ClassInfo(codes = {0, 1, 888, 50})
public class VideoStateReporter {

    // resId lands in the context's type field and videoView in mediaType, alongside the holder and
    // posId; the context is filled before CREATED is issued.
    public static void register(DownloadViewHolder holder, String posId, int resId, int videoView, String slotKey) {
        if (holder == null) return;

        VideoStateTracker videoStateTracker = tracker();

        videoStateTracker.bind(slotKey, holder.getBindTarget());
        videoStateTracker.addObserver(slotKey, new VideoStateObserver());
        videoStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
            @Override
            public void update(TrackContext container) {
                // Only a VideoTrackContext is written; any other context type for the slot is left
                // as it is.
                if (container instanceof VideoTrackContext) {
                    VideoTrackContext viewModelContainer = (VideoTrackContext) container;
                    viewModelContainer.holder = holder;
                    viewModelContainer.type = resId;
                    viewModelContainer.posId = posId;
                    viewModelContainer.mediaType = videoView;
                }
            }
        });

        create(slotKey);
    }

    public static void initialize(String slotKey) {
        VideoStateTracker videoStateTracker = tracker();

        if (videoStateTracker != null) {
            videoStateTracker.transition(slotKey, VideoState.INITIALIZED);
        }
    }

    public static void prepare(String slotKey) {
        VideoStateTracker videoStateTracker = tracker();

        if (videoStateTracker != null) {
            videoStateTracker.transition(slotKey, VideoState.PREPARED);
        }
    }

    public static void play(String slotKey, int reason) {
        VideoStateTracker videoStateTracker = tracker();

        if (videoStateTracker != null) {
            // The timestamp comes from System.currentTimeMillis at the call, so it marks the
            // moment play is reported.
            TrackEvent event = new TrackEvent(System.currentTimeMillis());
            event.put("source", reason);
            videoStateTracker.transition(slotKey, VideoState.PLAYED, event);
        }
    }

    public static void finish(String slotKey, int reason) {
        VideoStateTracker videoStateTracker = tracker();

        if (videoStateTracker != null) {
            TrackEvent event = new TrackEvent(System.currentTimeMillis());
            event.put("source", reason);

            videoStateTracker.transition(slotKey, VideoState.END, event);
        }
    }

    public static void create(String slotKey) {
        VideoStateTracker videoStateTracker = tracker();

        if (videoStateTracker != null) {
            videoStateTracker.transition(slotKey, VideoState.CREATED);
        }
    }

    // Unlike create, initialize and prepare, start passes the reason along with the transition as
    // the event's source value.
    public static void start(String slotKey, int reason) {
        VideoStateTracker videoStateTracker = tracker();

        if (videoStateTracker != null) {
            TrackEvent event = new TrackEvent(System.currentTimeMillis());
            event.put("source", reason);

            videoStateTracker.transition(slotKey, VideoState.STARTED, event);
        }
    }

    // Returns null when nothing is registered under key 2, which the guarded methods treat as a
    // no-op; an object of another type makes the cast throw.
    public static VideoStateTracker tracker() {
        return (VideoStateTracker) TrackerRegistry.get(2);
    }

    // buffer, complete and pause take the slot key as spaceId and carry no event, only the bare
    // transition.
    public static void buffer(String spaceId) {
        VideoStateTracker videoStateTracker = tracker();
        if (videoStateTracker != null) {
            videoStateTracker.transition(spaceId, VideoState.BUFFERED);
        }
    }

    public static void complete(String spaceId) {
        VideoStateTracker videoStateTracker = tracker();
        if (videoStateTracker != null) {
            videoStateTracker.transition(spaceId, VideoState.COMPLETED);
        }
    }

    public static void pause(String spaceId) {
        VideoStateTracker videoStateTracker = tracker();
        if (videoStateTracker != null) {
            videoStateTracker.transition(spaceId, VideoState.PAUSED);
        }
    }
}
