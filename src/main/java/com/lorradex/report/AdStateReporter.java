/*
 * Static entry points drive an ad slot's state machine. Each call looks up the AdStateTracker
 * registered under key 1, may write fields into the slot's AdTrackContext through an updater, and
 * then requests a transition such as CREATED, SHOWED or END. register sets a slot up: it binds the
 * ad, attaches observers and fills the context before issuing CREATED. Separately, slotData keeps
 * per-slot values keyed by int.
 */
package com.lorradex.report;

import android.text.TextUtils;
import android.util.SparseArray;

import com.lorradex.extra.ExtraAdObserver;
import com.lorradex.extra.ObserverConfig;
import com.lorradex.holder.DownloadViewHolder;
import com.lorradex.meta.ClassInfo;
import com.lorradex.model.AdModel;
import com.lorradex.observer.AdStateObserver;
import com.lorradex.slotcontext.AdTrackContext;
import com.lorradex.state.AdState;
import com.lorradex.track.ContextCallbacks;
import com.lorradex.track.SlotTrackContext;
import com.lorradex.track.TrackContext;
import com.lorradex.track.TrackerRegistry;
import com.lorradex.tracker.AdStateTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ClassInfo(codes = {0, 1, 888, 7})
public class AdStateReporter {
    // Maps a slot key to its int-keyed values; entries are created lazily by ensureSlot and
    // dropped only by remove. A ConcurrentHashMap alone does not make check-then-put atomic, so
    // each method also locks on this map.
    public static Map<String, SparseArray<Object>> slotData = new ConcurrentHashMap<>();

    // Adds an empty array for a non-empty slot that has none. Callers already hold the slotData
    // lock, and Java monitors are reentrant, so the nested synchronized block does not deadlock.
    private static void ensureSlot(String slot) {
        synchronized (slotData) {
            if (!TextUtils.isEmpty(slot)) {
                SparseArray<Object> sparseArray = slotData.get(slot);
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                    slotData.put(slot, sparseArray);
                }
            }
        }
    }

    public static void putValue(String slot, int key, Object value) {
        synchronized (slotData) {
            ensureSlot(slot);
            slotData.get(slot).put(key, value);
        }
    }

    // Reading also creates an empty array for an unseen slot, so getValue has a side effect; an
    // absent int key yields null.
    public static Object getValue(String slot, int key) {
        synchronized (slotData) {
            ensureSlot(slot);
            return slotData.get(slot).get(key);
        }
    }

    public static void remove(String slotKey) {
        synchronized (slotData) {
            // TextUtils.isEmpty is true for both null and the empty string, so either one is
            // ignored.
            if (TextUtils.isEmpty(slotKey)) return;
            slotData.remove(slotKey);
        }
    }

    // Does nothing when holder or ad is null. Observers are attached before create issues CREATED,
    // and ExtraAdObserver is added only when ObserverConfig enables the given position.
    public static void register(DownloadViewHolder holder, AdModel ad, int position, String slotKey) {
        if (holder == null || ad == null) return;

        AdStateTracker viewStateTracker = tracker();
        viewStateTracker.bind(slotKey, ad.getBindTarget());
        viewStateTracker.addObserver(slotKey, new AdStateObserver());
        if (ObserverConfig.getInstance().isEnabled(position)) {
            viewStateTracker.addObserver(slotKey, new ExtraAdObserver());
        }
        viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
            @Override
            public void update(TrackContext container) {
                // Context objects of other types are left untouched; position goes into the
                // context's type field and the ad's position id into posId.
                if (container instanceof AdTrackContext) {
                    SlotTrackContext viewModelContainer = (AdTrackContext) container;
                    viewModelContainer.holder = holder;
                    if (ad != null) {
                        viewModelContainer.type = position;
                        viewModelContainer.posId = ad.getPosId();
                    }
                }
            }
        });

        create(slotKey);
    }

    // Writes endReason before the END transition, so the context already carries the reason when
    // END is issued.
    public static void finish(String slotKey, int reason) {
        AdStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
                @Override
                public void update(TrackContext container) {
                    if (container instanceof AdTrackContext) {
                        ((AdTrackContext) container).endReason = reason;
                    }
                }
            });
            viewStateTracker.transition(slotKey, AdState.END);
        }

        // sources 1 and 2 also end the view state
        switch (reason) {
            // The forwarding runs even when no ad tracker is registered, because it sits outside
            // the null check; other reasons end only the ad state.
            case 1:
            case 2:
                ViewStateReporter.finish(slotKey, reason);
                break;
        }
    }

    public static void click(String slotKey) {
        AdStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.transition(slotKey, AdState.CLICKED);
        }
    }

    public static void create(String slotKey) {
        if (tracker() != null) {
            tracker().transition(slotKey, AdState.CREATED);
        }
    }

    public static void start(String slotKey) {
        AdStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.transition(slotKey, AdState.STARTED);
        }
    }

    // success becomes showSuccess, and the visibility boolean is stored in visibleFlag as 1 or 0
    // (true gives 1) before SHOWED is issued.
    public static void showAd(String slotKey, boolean success, boolean userSlotKeyVisible) {
        AdStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
                @Override
                public void update(TrackContext container) {
                    if (container instanceof AdTrackContext) {
                        AdTrackContext viewModelContainer = (AdTrackContext) container;
                        viewModelContainer.showSuccess = success;
                        viewModelContainer.visibleFlag = userSlotKeyVisible ? 1 : 0;
                    }
                }
            });
            viewStateTracker.transition(slotKey, AdState.SHOWED);
        }
    }

    // visibilityReason is shared with hideWith, so the index written here is overwritten by the
    // reason from a later hide.
    public static void setVisibleIndex(String slotKey, int index) {
        AdStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
                @Override
                public void update(TrackContext container) {
                    if (container instanceof AdTrackContext) {
                        ((AdTrackContext) container).visibilityReason = index;
                    }
                }
            });
            viewStateTracker.transition(slotKey, AdState.VISIBLED);
        }
    }

    // Issues the same SHOWED transition as showAd but updates only showSuccess, leaving
    // visibleFlag at whatever an earlier call stored.
    public static void setAdFlag(String slotKey, boolean flag) {
        AdStateTracker viewStateTracker = tracker();

        if (viewStateTracker != null) {
            viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
                @Override
                public void update(TrackContext container) {
                    if (container instanceof AdTrackContext) {
                        ((AdTrackContext) container).showSuccess = flag;
                    }
                }
            });
            viewStateTracker.transition(slotKey, AdState.SHOWED);
        }
    }

    public static void hideWith(String slotKey, int reason) {
        AdStateTracker viewStateTracker = tracker();
        if (viewStateTracker != null) {
            viewStateTracker.updateContext(slotKey, new ContextCallbacks.Updater() {
                        @Override
                        public void update(TrackContext container) {
                            if (container instanceof AdTrackContext) {
                                ((AdTrackContext) container).visibilityReason = reason;
                            }
                        }
                    }
            );
            viewStateTracker.transition(slotKey, AdState.INVISIBLED);
        }
    }

    // Most callers skip their work when this returns null; a registered object of another type
    // makes the cast throw ClassCastException.
    public static AdStateTracker tracker() {
        return (AdStateTracker) TrackerRegistry.get(1);
    }
}
