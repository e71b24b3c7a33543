/*
 * Static reporters for a view slot's lifecycle, each using the ViewStateTracker registered under
 * key 5 to request a ViewState transition for a slot key. register binds the holder's target,
 * attaches a ViewStateObserver and fills the ViewTrackContext, including the holder's extra, then
 * issues CREATED. AdStateReporter.finish calls the two-argument finish here for reasons 1 and 2.
 */
package com.lorradex.report;

import com.lorradex.holder.DownloadViewHolder;
import com.lorradex.meta.ClassInfo;
import com.lorradex.observer.ViewStateObserver;
import com.lorradex.slotcontext.ViewTrackContext;
import com.lorradex.state.ViewState;
import com.lorradex.track.ContextCallbacks;
import com.lorradex.track.TrackContext;
import com.lorradex.track.TrackEvent;
import com.lorradex.track.TrackerRegistry;
import com.lorradex.tracker.ViewStateTracker;

@ClassInfo(codes = {0, 1, 888, 24})
public class ViewStateReporter {

    // A null holder returns before anything is bound; otherwise the context is filled, and CREATED
    // is issued only after the observer is attached.
    public static void register(DownloadViewHolder viewHolder, String posId, int resId, String slotKey) {
        if (viewHolder == null) return;
        ViewStateTracker viewStateTracker = tracker();

        viewStateTracker.bind(slotKey, viewHolder.getBindTarget());
        viewStateTracker.addObserver(slotKey, new ViewStateObserver());
        viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
            @Override
            public void update(TrackContext container) {
                if (container instanceof ViewTrackContext) {
                    ViewTrackContext viewModelContainer = (ViewTrackContext) container;
                    viewModelContainer.holder = viewHolder;
                    viewModelContainer.type = resId;
                    viewModelContainer.posId = posId;
                    viewModelContainer.extra = viewHolder.getExtra();
                }
            }
        });

        create(slotKey);
    }

    // This one-argument overload issues ATTACHED with no event, while the two-argument overload
    // below issues END with the reason as its source.
    public static void finish(String slotKey) {
        ViewStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.transition(slotKey, ViewState.ATTACHED);
        }
    }

    public static void finish(String slotKey, int reason) {
        ViewStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            // For example, finish(key, 2) from AdStateReporter sends END with an event whose
            // source is 2, timestamped at the call.
            TrackEvent event = new TrackEvent(System.currentTimeMillis());
            event.put("source", reason);

            viewStateTracker.transition(slotKey, ViewState.END, event);
        }
    }

    public static void create(String slotKey) {
        ViewStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.transition(slotKey, ViewState.CREATED);
        }
    }

    // Besides END, FOCUSED is the only transition here that carries a timestamped source event.
    public static void focus(String slotKey, int reason) {
        ViewStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            TrackEvent event = new TrackEvent(System.currentTimeMillis());
            event.put("source", reason);
            viewStateTracker.transition(slotKey, ViewState.FOCUSED, event);
        }
    }

    public static ViewStateTracker tracker() {
        return (ViewStateTracker) TrackerRegistry.get(5);
    }

    public static void hide(String spaceId) {
        ViewStateTracker viewStateTracker = tracker();
        if (viewStateTracker != null) {
            viewStateTracker.transition(spaceId, ViewState.INVISIBLED);
        }
    }

    // True only when the slot's context is a ViewTrackContext with a non-null ad; a null or
    // differently typed context fails instanceof and gives false.
    public static boolean hasAd(String slotKey) {
        TrackContext container = tracker().getContext(slotKey);
        if (container instanceof ViewTrackContext) {
            return ((ViewTrackContext) container).ad != null;
        }
        return false;
    }

    // show, hide and detach take the slot key as spaceId and issue bare VISIBLED, INVISIBLED and
    // DETACHED transitions.
    public static void show(String spaceId) {
        ViewStateTracker viewStateTracker = tracker();
        if (viewStateTracker != null) {
            viewStateTracker.transition(spaceId, ViewState.VISIBLED);
        }
    }

    public static void detach(String spaceId) {
        ViewStateTracker viewStateTracker = tracker();
        if (viewStateTracker != null) {
            viewStateTracker.transition(spaceId, ViewState.DETACHED);
        }
    }
}
