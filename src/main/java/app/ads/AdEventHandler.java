/*
 * Serves as one multi-purpose callback object: the integer kind given at construction chooses the
 * role, and the single target field holds the object that role works on. The ad SDK listener
 * methods cast target to a splash loader, native loader, reward-video, full-screen-video or native
 * media wrapper. They then either forward the event as a SparseArray of numbered keys to that
 * wrapper's bridge, or report load results to its loader. Other kinds keep a StateCell changed by
 * compare-and-set, an XmlPullParserFactory for manifest parsing, a ContentInfo builder, a
 * start-ordered list of TimedCue entries queried by time, or a header multimap builder. Further
 * kinds route HTTP results, menu events, subtitle progress and period preparation to screen or
 * player objects. The casts on target are unchecked, so the kind must match the callbacks an
 * instance is registered for.
 */
package app.ads;

import compat.ContentInfoBuilders;

import period.CompositePeriod;
import period.StreamWrapper;


import timing.CueStore;

import loader.ErrorThrower;
import loader.LoadPolicy;
import loader.SourceInputStream;
import loader.StreamParser;

import util.Defaults;

import adapter.gdt.nativead.GdtFullScreenVideoAd;
import adapter.gdt.nativead.GdtNativeAdapterAd;
import adapter.gdt.nativead.GdtNativeExpressAd;
import adapter.gdt.nativead.GdtRewardVideoAd;

import gdt.GdtAdHolder;
import gdt.GdtError;
import gdt.GdtNativeAd;
import gdt.GdtNativeEventAd;
import gdt.GdtNativeLoader;
import gdt.GdtNativeMediaAd;
import gdt.GdtSplashLoader;

import flow.StateCell;

import state.FinalState;
import state.PendingState;
import state.State;
import state.UnsetState;
import state.VersionedState;

import app.download.list.DownloadListItemHolder;
import app.mine.account.ChangePasswordDialog;
import app.media2.AppInitStore;
import app.media3.MediaUtils;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ResultCallback;
import download.DownloadStateListener;

import analytics.Analytics;
import bridge.EventArgs;
import checks.Checks;
import chunk.ChunkException;
import chunk.ChunkSource;
import collect.ArraySeq;
import collect.CollectUtils;
import collect.ImmutableSeq;
import collect.SeqIterator;
import com.google.common.collect.ImmutableListMultimap;
import composition.CompositionLoader;
import composition.CompositionResult;
import cue.TimedCue;
import errors.UnexpectedStateException;
import fetch.CacheFetcher;
import http.HeaderNames;
import item.MediaItemFactory;
import logging.CacheLog;
import manifest.ManifestXmlParser;
import manifest.ParsedManifest;
import menu.MenuCallback;
import menu.MenuModel;
import nulls.NullSymbol;
import parsing.ParseException;
import playback.LoadingTask;
import progress.ProgressListener;
import sentinel.Symbol;
import session.SessionFactory;
import session.SessionResult;
import sink.CueSink;
import subtitle.SubtitleSynthesisDialog;
import app.logging.Logger2;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.B_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.login.BindPhoneFragment;
import com.torroro.rag.view.login.SignupFragment;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import source.LoadTarget;
import source.PeriodCallback;
import source.TrackSet;
import source.TrackSetArray;

/**
 * One instance is registered for whichever listener role its kind selects. Callbacks that belong
 * to another role either do nothing or fail the cast on target.
 */
public final class AdEventHandler implements DownloadStateListener, StreamParser, ResultCallback, ProgressListener, PeriodCallback, CueStore, ErrorThrower, CueSink, NativeExpressMediaListener, UnifiedInterstitialADListener, RewardVideoADListener, NativeADUnifiedListener, NativeADEventListener, NativeADMediaListener, SplashADListener, MenuCallback, androidx.core.view.c_2 {
    // Marker for an unset time value.
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Its runtime type is fixed by the constructor used and must match the callback being invoked,
     * since no method checks it before casting.
     */
    public Object target;
    /**
     * Picks branches in methods that serve more than one role, e.g. 19 for full-screen video, 17
     * for native express video, 22 for native loading, 2 for chunk sources. In the int-only
     * constructor it also picks which target is created.
     */
    public int kind;

    /**
     * Wraps a target that has already been built; the caller must pair kind with that target's
     * type.
     */
    public AdEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, so until the public field is assigned, only methods that never read
     * target can be used.
     */
    public AdEventHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Builds its own target from kind. 26 gives a StateCell at UnsetState for updateState, 13 an
     * XmlPullParserFactory for parse, 11 a plain Object, 14 an empty list for the cue methods, and
     * any other value a header multimap builder for addHeader.
     */
    public AdEventHandler(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 26:
                this.target = new StateCell(UnsetState.INSTANCE);
                break;
            case 13:
                try {
                    // A factory creation failure is wrapped in RuntimeException, so callers of
                    // this constructor handle no checked exception.
                    this.target = XmlPullParserFactory.newInstance();
                    break;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 11:
                this.target = new Object();
                break;
            case 14:
                this.target = new ArrayList<>();
                break;
            default:
                this.target = ImmutableListMultimap.builder();
                break;
        }
    }

    /**
     * Kind 0 with a BaseDialogFragment target is the form loadComposition needs, because it casts
     * target to that type for its cache; the second argument is ignored.
     */
    public AdEventHandler(BaseDialogFragment target, CacheFetcher unused) {
        this.kind = 0;
        this.target = target;
    }

    /**
     * Kind 29 holds a ContentInfo builder made from the clip and flags; setLinkUri, setFlags,
     * setExtras and build then act on that same builder.
     */
    public AdEventHandler(ClipData content, int flags) {
        this.kind = 29;
        this.target = ContentInfoBuilders.create(content, flags);
    }

    /**
     * this(10) must run first: kind 10 falls into the default branch, which creates the
     * header multimap builder that addHeader writes to. CSeq is sent in decimal, and Session only when
     * it is given.
     */
    public AdEventHandler(String userAgent, String session, int cSeq) {
        this(10); // Initialize with kind 10
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cSeq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    public static SessionFactory createNoOpFactory(MediaUtils mediaUtils) {
        new LoadPolicy(1);
        mediaUtils.getClass();
        new HashMap<>();
        throw null;
    }

    private final void onViewAttachedA(NativeExpressADView view) {
    }

    private final void onViewAttachedB(NativeExpressADView view) {
    }

    private final void onViewAttachedD(NativeExpressADView view) {
    }

    private final void onViewAttachedE(NativeExpressADView view) {
    }

    private final void onViewAttachedF(NativeExpressADView view) {
    }

    private final void onViewAttachedH(NativeExpressADView view) {
    }

    private final void onViewAttachedI(NativeExpressADView view) {
    }

    private final void onViewAttachedJ(NativeExpressADView view) {
    }

    private final void onViewAttachedK(NativeExpressADView view) {
    }

    private final void onViewProgressL(NativeExpressADView view, long progress) {
    }

    private final void onViewProgressM(NativeExpressADView view, long progress) {
    }

    private final void onViewAttachedY(NativeExpressADView view) {
    }


    @Override
    public void onADLoaded(long expireTimestamp) {
        AppInitStore.log("onADLoaded expireTimestamp = " + expireTimestamp);
        // Splash load result. The holder is created only on the first load and reused afterwards,
        // so later loads pass the same GdtAdHolder to the bridge.
        GdtSplashLoader loader = (GdtSplashLoader) target;
        if (loader.bridge != null) {
            // Wraps the loader's SplashAD with the loader as owner. The holder's bridge, which the
            // click, exposure and dismiss callbacks read, is not set here.
            if (loader.adHolder == null) {
                SplashAD splashAd = loader.splashAd;
                GdtAdHolder holder = new GdtAdHolder(1);
                holder.ad = splashAd;
                holder.owner = loader;
                loader.adHolder = holder;
            }
            // The payload puts the holder under 50005 and the SDK expiry timestamp under 50012.
            // Nothing is sent when the loader has no bridge.
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 60000);
            params.put(-99999985, null);
            params.put(50005, loader.adHolder);
            params.put(50012, expireTimestamp);
            loader.bridge.apply(params);
        }
    }

    @Override
    public void onADLoaded(List adList) {
        AppInitStore.log("onADLoaded native list = " + adList + " list.size = " + (adList != null ? adList.size() : 0));
        GdtNativeLoader loader = (GdtNativeLoader) target;
        // A null or empty list sends nothing. Only the first ad in the list is wrapped and
        // forwarded.
        if (loader.bridge != null && adList != null && adList.size() > 0) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 60000);
            params.put(-99999985, null);
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adList.get(0);
            // The new wrapper starts unbound, with the SDK data attached and an AdCallbackAdapter
            // built from itself with 23 as its event listener.
            GdtNativeAd nativeAd = new GdtNativeAd();
            nativeAd.bound = false;
            nativeAd.eventListener = new AdCallbackAdapter(nativeAd, 23);
            nativeAd.adData = nativeUnifiedADData;
            params.put(50005, nativeAd);
            loader.bridge.apply(params);
        }
    }

    @Override
    public void onADLoad() {
        // Reward-video load. The price is recorded according to the loader's bidding mode before
        // success is reported, so the loader already sees the cpm or level tag when notified.
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) target;
        if (rewardVideoAd.ad != null) {
            if (rewardVideoAd.loader.isClientBidding()) {
                // An eCPM of -1 is recorded as cpm 0; any other value is converted to double
                // unchanged.
                rewardVideoAd.setCpm(rewardVideoAd.ad.getECPM() != -1 ? (double) rewardVideoAd.ad.getECPM() : 0);
            } else if (rewardVideoAd.loader.isMultiBidding()) {
                rewardVideoAd.setLevelTag(rewardVideoAd.ad.getECPMLevel());
            } else {
                rewardVideoAd.loader.isServerBidding();
            }
            rewardVideoAd.loader.notifyAdSuccess(rewardVideoAd, rewardVideoAd.bridge);
        } else {

            // A load callback that arrives without an ad is reported as failure code 80001.
            rewardVideoAd.loader.notifyAdFailed(80001, "load成功但广告为空");
        }
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADClicked() {
        // Kind 19 forwards the click to the full-screen wrapper's mGMAd and kind 23 calls the
        // native event wrapper's onClick. Every other kind treats target as a splash loader.
        switch (kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onADClicked");
                GdtFullScreenVideoAd fullScreenVideoAd = (GdtFullScreenVideoAd) this.target;
                if (fullScreenVideoAd.mGMAd != null) {
                    SparseArray<Object> objectObjectHashMap = new SparseArray<>();
                    EventArgs.put(1009, objectObjectHashMap, -99999987, -99999985, Void.class);
                    fullScreenVideoAd.mGMAd.apply(objectObjectHashMap);
                }
                return;
            }
            case 23:
                AppInitStore.log("onADClicked");
                ((GdtNativeEventAd) this.target).onClick();
                return;
            default: {
                AppInitStore.log("onADClicked");
                // The splash holder exists only after onADLoaded(long) has run. Before that, or
                // while the holder has no bridge, the click is dropped.
                GdtAdHolder holder = ((GdtSplashLoader) this.target).adHolder;
                if (holder != null && holder.bridge != null) {
                    SparseArray<Object> params = new SparseArray<>();
                    EventArgs.put(60004, params, -99999987, -99999985, Void.class);
                    holder.bridge.apply(params);
                }
                return;
            }
        }
    }

    @Override
    public void onADExposure() {
        // Same split as onADClicked without the native case: kind 19 targets the full-screen
        // wrapper and all other kinds the splash loader's holder.
        switch (kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onADExposure");
                GdtFullScreenVideoAd fullScreenVideoAd = (GdtFullScreenVideoAd) this.target;
                if (fullScreenVideoAd.mGMAd != null) {
                    SparseArray<Object> objectObjectHashMap = new SparseArray<>();
                    EventArgs.put(1008, objectObjectHashMap, -99999987, -99999985, Void.class);
                    fullScreenVideoAd.mGMAd.apply(objectObjectHashMap);
                }
                return;
            }
            default: {
                AppInitStore.log("onADExposure");
                GdtAdHolder holder = ((GdtSplashLoader) this.target).adHolder;
                if (holder != null && holder.bridge != null) {
                    SparseArray<Object> params = new SparseArray<>();
                    EventArgs.put(60009, params, -99999987, -99999985, Void.class);
                    holder.bridge.apply(params);
                }
                return;
            }
        }
    }

    @Override
    public void onADExposed() {
        AppInitStore.log("onADExposed");
        // Native exposure sends the same 60009 argument as splash exposure, but to the native
        // event wrapper's own bridge.
        GdtNativeEventAd eventAd = (GdtNativeEventAd) this.target;
        if (eventAd.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(60009, params, -99999987, -99999985, Void.class);
            eventAd.bridge.apply(params);
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onError(AdError adError) {
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.target;
        // A null error still reports failure, with code 80001 and a fixed message, so the loader
        // receives an outcome in both branches.
        if (adError != null) {
            rewardVideoAd.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            rewardVideoAd.loader.notifyAdFailed(80001, "error is null");
        }
    }

    @Override
    public void onVideoCached() {
        // Cache readiness goes to the loader rather than to a bridge. Kind 19 passes the
        // full-screen wrapper's mGMAd, other kinds the reward wrapper's bridge, each with -1 and
        // an empty message.
        switch (this.kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoCached");
                GdtFullScreenVideoAd fullScreenVideoAd = (GdtFullScreenVideoAd) this.target;
                fullScreenVideoAd.loader.notifyAdCache(fullScreenVideoAd.mGMAd, -1, "");
                return;
            }
            default: {
                GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.target;
                rewardVideoAd.loader.notifyAdCache(rewardVideoAd.bridge, -1, "");
                return;
            }
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        MediationApiLog.i("TMe", "GdtFullVideoLoader onADClosed");
        // Treats target as a full-screen wrapper whatever the kind, so only kind-19 instances can
        // take this callback without a cast failure.
        GdtFullScreenVideoAd fullScreenVideoAd = (GdtFullScreenVideoAd) this.target;
        if (fullScreenVideoAd.mGMAd != null) {
            SparseArray<Object> objectObjectHashMap = new SparseArray<>();
            EventArgs.put(1014, objectObjectHashMap, -99999987, -99999985, Void.class);
            fullScreenVideoAd.mGMAd.apply(objectObjectHashMap);
        }
    }

    @Override
    public void onADDismissed() {
        AppInitStore.log("onADDismissed");
        // Splash dismissal is skipped while the holder or its bridge is still null.
        GdtAdHolder holder = ((GdtSplashLoader) this.target).adHolder;
        if (holder != null && holder.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(60013, params, -99999987, -99999985, Void.class);
            holder.bridge.apply(params);
        }
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoStart() {
        AppInitStore.log("onVideoStart");
        // The native media video events (start, pause, resume, complete) each send one fixed
        // argument to the media wrapper's bridge and do nothing when it has none.
        GdtNativeMediaAd mediaAd = (GdtNativeMediaAd) this.target;
        if (mediaAd.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(60018, params, -99999987, -99999985, Void.class);
            mediaAd.bridge.apply(params);
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoPause() {
        AppInitStore.log("onVideoPause");
        GdtNativeMediaAd mediaAd = (GdtNativeMediaAd) this.target;
        if (mediaAd.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(60019, params, -99999987, -99999985, Void.class);
            mediaAd.bridge.apply(params);
        }
    }

    @Override
    public void onVideoResume() {
        AppInitStore.log("onVideoResume");
        GdtNativeMediaAd mediaAd = (GdtNativeMediaAd) this.target;
        if (mediaAd.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(60020, params, -99999987, -99999985, Void.class);
            mediaAd.bridge.apply(params);
        }
    }

    @Override
    public void onVideoCompleted() {
        AppInitStore.log("onVideoCompleted");
        GdtNativeMediaAd mediaAd = (GdtNativeMediaAd) this.target;
        if (mediaAd.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(60005, params, -99999987, -99999985, Void.class);
            mediaAd.bridge.apply(params);
        }
    }

    @Override
    public void onVideoClicked() {
        AppInitStore.log("onVideoCompleted");
        ((GdtNativeMediaAd) this.target).onClick();
    }

    @Override
    public void onVideoError(AdError adError) {
        AppInitStore.log("onVideoError adError = " + adError);
        GdtNativeMediaAd mediaAd = (GdtNativeMediaAd) this.target;
        if (mediaAd.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            // Besides the two keys set here directly, the payload carries the SDK error wrapped in
            // GdtError under 50006; a null error is handed to GdtError as is.
            params.put(-99999987, 60010);
            params.put(-99999985, Void.class);
            params.put(50006, new GdtError(adError));
            mediaAd.bridge.apply(params);
        }
    }

    @Override
    public void onVideoComplete() {
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.target;
        // Reward-video completion sends its argument only when the wrapper has a bridge.
        if (rewardVideoAd.bridge != null) {
            SparseArray<Object> objectObjectHashMap = new SparseArray<>();
            EventArgs.put(8118, objectObjectHashMap, -99999987, -99999985, Void.class);
            rewardVideoAd.bridge.apply(objectObjectHashMap);
        }
    }

    @Override
    public void onReward(Map rewardData) {
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.target;
        // Sets 8017 to TRUE, copies the reward amount (8018) and name (8019) from rewardInfo, and
        // puts the SDK's map under 8020. rewardInfo must be non-null whenever a bridge is set, or
        // this throws.
        if (rewardVideoAd.bridge != null) {
            SparseArray<Object> objectObjectHashMap = new SparseArray<>();
            EventArgs.put(8231, objectObjectHashMap, -99999987, -99999985, Void.class);
            objectObjectHashMap.put(8017, Boolean.TRUE);
            objectObjectHashMap.put(8018, rewardVideoAd.rewardInfo.getRewardAmount());
            objectObjectHashMap.put(8019, rewardVideoAd.rewardInfo.getRewardName());
            objectObjectHashMap.put(8020, rewardData);
            rewardVideoAd.bridge.apply(objectObjectHashMap);
        }
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        int currentKind = kind;
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        int currentKind = kind;
    }

    @Override
    public void onVideoInit(NativeExpressADView view) {
        int currentKind = kind;
    }

    @Override
    public void onVideoLoading(NativeExpressADView view) {
        int currentKind = kind;
    }

    @Override
    public void onVideoReady(NativeExpressADView view, long videoDuration) {
        int currentKind = kind;
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // Kind 17 reports to a native express wrapper and every other kind to a native adapter
        // wrapper. A null error is reported as code 80004 with a fixed message.
        switch (this.kind) {
            case 17:
                GdtNativeExpressAd mediationGdtNativeExpressAd = (GdtNativeExpressAd) this.target;
                if (adError != null) {
                    mediationGdtNativeExpressAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    mediationGdtNativeExpressAd.notifyOnVideoError(80004, "aderror is null");
                }
                return;
            default:
                GdtNativeAdapterAd mediationGdtNativeAdapterAd = (GdtNativeAdapterAd) this.target;
                if (adError != null) {
                    mediationGdtNativeAdapterAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    mediationGdtNativeAdapterAd.notifyOnVideoError(80004, "aderror is null");
                }
                return;
        }
    }
    @Override
    public void onVideoCached(NativeExpressADView view) {
        int currentKind = kind;
    }

    @Override
    public void onVideoStart(NativeExpressADView view) {
        // The same kind 17 versus other split as onVideoError(view) is used here and in the pause
        // and complete callbacks below.
        switch (this.kind) {
            case 17:
                ((GdtNativeExpressAd) this.target).notifyOnVideoStart();
                return;
            default:
                GdtNativeAdapterAd mediationGdtNativeAdapterAd = (GdtNativeAdapterAd) this.target;
                mediationGdtNativeAdapterAd.notifyOnVideoStart();
                return;
        }
    }

    @Override
    public void onVideoPause(NativeExpressADView view) {
        switch (this.kind) {
            case 17:
                ((GdtNativeExpressAd) this.target).notifyOnVideoPause();
                return;
            default:
                GdtNativeAdapterAd mediationGdtNativeAdapterAd = (GdtNativeAdapterAd) this.target;
                mediationGdtNativeAdapterAd.notifyOnVideoPause();
                return;
        }
    }

    @Override
    public void onVideoComplete(NativeExpressADView view) {
        switch (this.kind) {
            case 17:
                ((GdtNativeExpressAd) this.target).notifyOnVideoComplete();
                return;
            default:
                GdtNativeAdapterAd mediationGdtNativeAdapterAd = (GdtNativeAdapterAd) this.target;
                mediationGdtNativeAdapterAd.notifyOnVideoComplete();
                return;
        }
    }

    /**
     * Moves the stored state to {@code newState} unless the current state is final
     * or a versioned state at least as new.
     */
    public void updateState(State newState) {
        Checks.checkParameter(newState, "newState");
        StateCell cell;
        Object current;
        Object next;
        // Optimistic retry loop: read the cell, work out the next state, and repeat from a fresh
        // read if another thread changed the cell before compareAndSet.
        do {
            cell = (StateCell) this.target;
            current = cell.getValue();
            State currentState = (State) current;
            next = currentState;
            // Pending or unset states are always replaced. Otherwise only a VersionedState can
            // move on, and only to a strictly higher version: current version 3 accepts 4 but
            // keeps itself when offered 3.
            if (next instanceof PendingState ? false : !Checks.areEqual(next, UnsetState.INSTANCE)) {
                if (!(next instanceof VersionedState)) {
                    // A final state is kept, and compareAndSet then writes the same value back.
                    // Any other state type throws UnexpectedStateException.
                    if (!(next instanceof FinalState)) {
                        throw new UnexpectedStateException();
                    }
                } else {
                    int currentVersion = currentState.version;
                    if (newState.version > currentVersion) {
                        next = newState;
                    }
                }
            } else {
                next = newState;
            }
            // compareAndSet receives NullSymbol.NULL in place of null for both the expected and
            // the new value.
            Symbol nullSymbol = NullSymbol.NULL;
            if (current == null) {
                current = nullSymbol;
            }
            if (next == null) {
                next = nullSymbol;
            }
        } while (!cell.compareAndSet(current, next));
    }

    /**
     * A plain read with no retry; a concurrent updateState may replace the value right after it
     * returns.
     */
    public State currentState() {
        return (State) ((StateCell) target).getValue();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Kind 19 reports failure to the full-screen loader (80001 when the error is null), and
        // kind 22 hands the error to GdtNativeLoader.notifyNoAd. All other kinds send it to the
        // splash loader's bridge.
        switch (kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onNoAD");
                GdtFullScreenVideoAd fullScreenVideoAd = (GdtFullScreenVideoAd) this.target;
                if (adError != null) {
                    fullScreenVideoAd.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    fullScreenVideoAd.loader.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }
            case 22:
                AppInitStore.log("onNoAD adError = " + adError);
                GdtNativeLoader.notifyNoAd((GdtNativeLoader) this.target, adError);
                return;
            default: {
                AppInitStore.log("onNoAD adError = " + adError);
                GdtSplashLoader loader = (GdtSplashLoader) this.target;
                if (loader.bridge != null) {
                    SparseArray<Object> params = new SparseArray<>();
                    // This uses the loader's own bridge rather than the holder's, so it works
                    // before onADLoaded(long) has created a holder.
                    params.put(-99999987, 60001);
                    params.put(-99999985, null);
                    params.put(50006, new GdtError(adError));
                    loader.bridge.apply(params);
                }
            }
        }
    }

    @Override
    public void onADClose() {

        // Reward-video close, show and click each send a single fixed argument to the reward
        // wrapper's bridge when one is set.
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) target;
        if (rewardVideoAd.bridge != null) {
            SparseArray<Object> objectObjectHashMap = new SparseArray<>();
            EventArgs.put(8116, objectObjectHashMap, -99999987, -99999985, Void.class);
            rewardVideoAd.bridge.apply(objectObjectHashMap);
        }
    }

    @Override
    public void onADShow() {
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) target;
        if (rewardVideoAd.bridge != null) {
            SparseArray<Object> objectObjectHashMap = new SparseArray<>();
            EventArgs.put(8230, objectObjectHashMap, -99999987, -99999985, Void.class);
            rewardVideoAd.bridge.apply(objectObjectHashMap);
        }
    }

    @Override
    public void onADClick() {
        GdtRewardVideoAd adAdapter = (GdtRewardVideoAd) target;
        if (adAdapter.bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            EventArgs.put(8115, params, -99999987, -99999985, Void.class);
            adAdapter.bridge.apply(params);
        }
    }

    @Override
    public void onADReceive() {
        MediationApiLog.i("TMe", "GdtFullVideoLoader onADReceive");

        GdtFullScreenVideoAd gdtFullScreenVideoAd = (GdtFullScreenVideoAd) this.target;

        // The price is captured before notifyAdSuccess so the loader sees it. Client bidding turns
        // an eCPM of -1 into 0, and multi-level bidding stores the level tag instead.
        if (gdtFullScreenVideoAd.loader.isClientBidding()) {
            gdtFullScreenVideoAd.setCpm(gdtFullScreenVideoAd.ad.getECPM() != -1 ? (double) gdtFullScreenVideoAd.ad.getECPM() : (double) 0);

            MediationApiLog.i("TMe", "GdtFullVideoLoader GDT_clientBidding FullVideo 返回的 cpm价格：" + gdtFullScreenVideoAd.ad.getECPM());
        } else if (gdtFullScreenVideoAd.loader.isMultiBidding()) {

            gdtFullScreenVideoAd.setLevelTag(gdtFullScreenVideoAd.ad.getECPMLevel());

            MediationApiLog.i("TMe", "GdtFullVideoLoader GDT_多阶底价 FullVideo 返回的价格标签：" + gdtFullScreenVideoAd.ad.getECPMLevel());
        }

        // Only pattern type 2 gets image mode 5 and the wrapper's media and reward listeners;
        // other patterns are reported without them.
        if (gdtFullScreenVideoAd.ad.getAdPatternType() == 2) {
            //设置满足条件的视频上报模式；
            gdtFullScreenVideoAd.setImageMode(5);

            gdtFullScreenVideoAd.ad.setMediaListener(gdtFullScreenVideoAd.mediaListener);

            gdtFullScreenVideoAd.ad.setRewardListener(gdtFullScreenVideoAd.rewardListener);
        }

        gdtFullScreenVideoAd.loader.notifyAdSuccess(gdtFullScreenVideoAd, gdtFullScreenVideoAd.mGMAd);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onVideoStop() {
    }

    public SessionResult createEmptyResult(MediaItemFactory factory) {
        // Dereferencing config makes a null config throw NullPointerException before the shared
        // empty result is returned.
        factory.config.getClass();
        factory.config.getClass();
        return SessionResult.EMPTY;
    }

    @Override
    public void onSuccess(HttpBean bean) {
        // Kind 7 re-enables the change-password button, clears saved login data and closes the
        // activity. Kind 4 shows the server message on the signup screen, and kind 3 updates the
        // bind-phone view model with the response. Any other kind posts the response as discounts
        // data.
        switch (kind) {
            case 7:
                ChangePasswordDialog changePasswordDialog = (ChangePasswordDialog) this.target;
                changePasswordDialog.viewModel.confirmButtonEnabled.postValue(Boolean.TRUE);
                AppInitStore.clearLoginInfo();
                changePasswordDialog.requireActivity().finish();
                break;
            case 4:
                Logger2.show(((NestedScrollView) ((SignupFragment) this.target).binding.root).getContext(), bean.getMessage());
                break;
            case 3:
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) this.target;
                bindPhoneFragment.viewModel.bindEnabled.postValue(Boolean.TRUE);
                bindPhoneFragment.viewModel.loading.postValue(Boolean.FALSE);
                bindPhoneFragment.viewModel.loginResult.postValue(bean);
                break;
            default:
                ((com.torroro.rag.viewmodel.VipDiscountsViewModel) this.target).discountsData.postValue(bean);
                break;
        }
    }

    @Override
    public void onFailure(HttpBean result) {
        // Failures mirror onSuccess per kind, with two differences. Kind 7 shows the message and
        // leaves the login data in place, and kind 3 shows the message instead of posting a login
        // result. The default still posts the failed response as discounts data.
        switch (kind) {
            case 7:
                ChangePasswordDialog changePasswordDialog = (ChangePasswordDialog) this.target;
                changePasswordDialog.viewModel.confirmButtonEnabled.postValue(Boolean.TRUE);
                Logger2.show(((ConstraintLayout) changePasswordDialog.binding.root).getContext(), result.getMessage());
                break;
            case 4:
                Logger2.show(((NestedScrollView) ((SignupFragment) this.target).binding.root).getContext(), result.getMessage());
                break;
            case 3:
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) this.target;
                bindPhoneFragment.viewModel.bindEnabled.postValue(Boolean.TRUE);
                bindPhoneFragment.viewModel.loading.postValue(Boolean.FALSE);
                Logger2.show(((NestedScrollView) bindPhoneFragment.binding.root).getContext(), result.getMessage());
                break;
            default:
                ((com.torroro.rag.viewmodel.VipDiscountsViewModel) this.target).discountsData.postValue(result);
                break;

        }
    }

    /**
     * Parses a composition from the stream by its content type or file ending,
     * writing it to the network cache first when a cache key is given.
     */
    public CompositionResult loadComposition(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        String resolvedType;
        // A missing content type counts as JSON, so it falls through to the JSON branch unless the
        // URL ending selects zip or gzip.
        if (contentType == null) {
            resolvedType = "application/json";
        } else {
            resolvedType = contentType;
        }

        BaseDialogFragment networkCache = (BaseDialogFragment) this.target;
        CacheFileType extension;
        CompositionResult compositionResult;
        // Zip is chosen by a zip MIME type or a .lottie path. The query string is cut off first,
        // so a/b.lottie?v=2 is checked as a/b.lottie and matches.
        if (resolvedType.contains("application/zip") || resolvedType.contains("application/x-zip") || resolvedType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            CacheLog.trace();
            extension = CacheFileType.ZIP;
            // With a cache key, the stream is first written to a cache file and parsed from there,
            // with the URL passed to the loader. Without one, the network stream is parsed
            // directly and null is passed instead.
            if (cacheKey != null) {
                File cacheFile = networkCache.writeCacheFile(url, inputStream, extension);
                compositionResult = CompositionLoader.fromZip(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            }
            else {
                compositionResult = CompositionLoader.fromZip(context, new ZipInputStream(inputStream), null);
            }
        } else if (resolvedType.contains("application/gzip") || resolvedType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            CacheLog.trace();
            extension = CacheFileType.GZIP;
            if (cacheKey != null) {
                File cacheFile = networkCache.writeCacheFile(url, inputStream, extension);
                compositionResult = CompositionLoader.fromJson(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            }
            else {
                compositionResult = CompositionLoader.fromJson(new GZIPInputStream(inputStream), null);
            }
        } else {
            CacheLog.trace();
            extension = CacheFileType.JSON;
            if (cacheKey != null) {
                compositionResult = CompositionLoader.fromJson(new FileInputStream(networkCache.writeCacheFile(url, inputStream, extension).getAbsolutePath()), url);
            }
            else {
                compositionResult = CompositionLoader.fromJson(inputStream, null);
            }
        }

        // Only a successful parse promotes the cache file, by renaming the .temp-named file to the
        // same path with .temp removed. A failed rename only logs a warning, and the parsed result
        // is still returned.
        if (cacheKey != null && compositionResult.value != null) {
            String tempFileName = BaseDialogFragment.cacheFileName(url, extension, true);
            File tempFile = new File(networkCache.getNetworkCacheDir(), tempFileName);
            File finalFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            CacheLog.trace();
            if (!renamed) {
                CacheLog.warn("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return compositionResult;
    }

    @Override
    public Object parse(Uri uri, SourceInputStream inputStream) throws IOException {
        try {
            // Each call takes a fresh parser from the factory built for kind 13. XML errors are
            // turned into a malformed ParseException with no message.
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(inputStream, null);
            return (ParsedManifest) new ManifestXmlParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            throw ParseException.createMalformed(null, e);
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        // These setters forward to the kind-29 ContentInfo builder; calling them on an instance of
        // another kind fails the cast.
        ContentInfoBuilders.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoBuilders.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoBuilders.setExtras((ContentInfo.Builder) this.target, extras);
    }

    @Override
    public androidx.core.view.f_2 build() {
        // The built platform ContentInfo is wrapped twice before it is returned, and the builder
        // stays in target for later calls.
        return new androidx.core.view.f_2(new AdCallbackAdapter(((ContentInfo.Builder) this.target).build()));
    }


    @Override
    public boolean addCuePoint(TimedCue cuePoint, long presentationTimeUsMs) {
        boolean duplicate = false;
        long timeUs = cuePoint.startTimeUs;
        // A cue must have a known start time.
        Analytics.check(timeUs != TIME_UNSET);
        // The flag starts true when the presentation time lies in the cue's [start, end) window;
        // an unset end means the window has no upper bound.
        if (presentationTimeUsMs >= timeUs && (cuePoint.endTimeUs == TIME_UNSET || presentationTimeUsMs < cuePoint.endTimeUs)) {
            duplicate = true;
        }

        ArrayList<TimedCue> cuePoints = (ArrayList<TimedCue>) this.target;
        // Scans from the last cue down and inserts after the last cue starting at or before this
        // one, which keeps start order and places equal starts after existing ones. Any later cue
        // that has already started by the presentation time clears the flag. Example: starts 0,
        // 10, 20, new cue at 15, presentation 25: the cue at 20 clears the flag, the new cue goes
        // in at index 2, and false is returned. With presentation 17 it returns true.
        for (int position = cuePoints.size() - 1; position >= 0; position--) {
            long nextCuePointTimeUs = cuePoints.get(position).startTimeUs;
            if (timeUs >= nextCuePointTimeUs) {
                cuePoints.add(position + 1, cuePoint);
                return duplicate;
            }
            if (nextCuePointTimeUs <= presentationTimeUsMs) {
                duplicate = false;
            }
        }
        cuePoints.add(0, cuePoint);
        return duplicate;
    }

    /**
     * Linear scan for the first index whose start is after timeUs, or the size if there is none.
     * With starts 0, 10, 20 it gives 2 for time 10 and 0 for time -5. It relies on the start order
     * that addCuePoint keeps.
     */
    public int findIndexAfter(long timeUs) {
        int index = 0;
        while (true) {
            ArrayList list = (ArrayList) this.target;
            if (index >= list.size()) {
                return list.size();
            }
            if (timeUs < ((TimedCue) list.get(index)).startTimeUs) {
                return index;
            }
            index++;
        }
    }
    @Override
    public ImmutableSeq getSampleAt(long timeUs) {
        // The candidate is the last cue starting at or before timeUs. An empty sequence is
        // returned when there is none, or when timeUs is at or past that cue's set end.
        int index = findIndexAfter(timeUs);
        if (index == 0) {
            SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
            return ArraySeq.EMPTY;
        }
        ArrayList arrayList = (ArrayList) this.target;
        TimedCue cue = (TimedCue) arrayList.get(index - 1);
        long endTimeUs = cue.endTimeUs;
        if (endTimeUs != TIME_UNSET && timeUs >= endTimeUs) {
            SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
            return ArraySeq.EMPTY;
        }
        return cue.cues;
    }

    @Override
    public long getNextSyncTimeUs(long timeUs) {
        ArrayList list = (ArrayList) this.target;
        // Long.MIN_VALUE means there is no later change point; it stays distinct from TIME_UNSET,
        // which is one above it.
        if (list.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((TimedCue) list.get(0)).startTimeUs) {
            return ((TimedCue) list.get(0)).startTimeUs;
        }
        // Between two cues, the earlier cue's end is returned when it lies after timeUs and before
        // the next start. Cues [0,5) and [10,…) give 5 at time 3 and 10 at time 7.
        for (int index = 1; index < list.size(); index++) {
            TimedCue cue = (TimedCue) list.get(index);
            if (timeUs < cue.startTimeUs) {
                long previousEndUs = ((TimedCue) list.get(index - 1)).endTimeUs;
                long startUs = cue.startTimeUs;
                if (previousEndUs != TIME_UNSET && previousEndUs > timeUs && previousEndUs < startUs) {
                    return previousEndUs;
                }
                return startUs;
            }
        }
        // Past the last start, the only future point left is the last cue's end, provided it is
        // set and still ahead.
        long lastEndUs = ((TimedCue) CollectUtils.last(list)).endTimeUs;
        return (lastEndUs == TIME_UNSET || timeUs >= lastEndUs) ? Long.MIN_VALUE : lastEndUs;
    }

    @Override
    public void throwPendingError() {
        try {
            // Kind 2 checks a ChunkSource and other kinds a LoadingTask. The loader's own error is
            // raised first, then any stored fatal or pending error.
            switch (this.kind) {
                case 2: {
                    ChunkSource chunkSource = (ChunkSource) this.target;
                    chunkSource.loader.maybeThrowError();
                    ChunkException fatalError = chunkSource.fatalError;
                    if (fatalError != null) {
                        throw fatalError;
                    }
                    return;
                }
                default: {
                    LoadingTask loadingTask = (LoadingTask) this.target;
                    loadingTask.loader.maybeThrowError();
                    IOException pendingError = loadingTask.pendingError;
                    if (pendingError != null) {
                        throw pendingError;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions leave unchanged through a method that declares none.
            // sneakyThrow always throws, so its return value is never reached.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long getSyncTimeAtOrBefore(long timeUs) {
        ArrayList arrayList = (ArrayList) this.target;
        // TIME_UNSET is returned for an empty list, or for a time before the first start.
        if (arrayList.isEmpty() || timeUs < ((TimedCue) arrayList.get(0)).startTimeUs) {
            return TIME_UNSET;
        }
        // A time equal to a start returns that start. Between cues, the earlier cue's end is
        // returned once it has passed, else its start: cues [0,5) and [10,…) give 5 at time 7 and
        // 0 at time 3.
        for (int index = 1; index < arrayList.size(); index++) {
            long startUs = ((TimedCue) arrayList.get(index)).startTimeUs;
            if (timeUs == startUs) {
                return startUs;
            }
            if (timeUs < startUs) {
                TimedCue cue = (TimedCue) arrayList.get(index - 1);
                long endUs = cue.endTimeUs;
                if (endUs != TIME_UNSET && endUs <= timeUs) {
                    return endUs;
                }
                return cue.startTimeUs;
            }
        }
        TimedCue lastCue = (TimedCue) CollectUtils.last(arrayList);
        long lastEndUs = lastCue.endTimeUs;
        // After the last start, the result is the last cue's end once reached, else its start.
        if (lastEndUs != TIME_UNSET && timeUs >= lastEndUs) {
            return lastEndUs;
        }
        return lastCue.startTimeUs;
    }

    @Override
    public void discardBefore(long timeUs) {
        // Drops every cue before the last started one. That cue goes too once its set end is
        // before timeUs. Cues [0,5) and [10,…) at time 12 keep only the second; with the second
        // ending at 20, time 25 clears both, while time 20 keeps it.
        int index = findIndexAfter(timeUs);
        if (index == 0) {
            return;
        }
        ArrayList list = (ArrayList) this.target;
        long previousEndUs = ((TimedCue) list.get(index - 1)).endTimeUs;
        list.subList(0, previousEndUs == TIME_UNSET || previousEndUs >= timeUs ? index - 1 : index).clear();
    }

    @Override
    public void clear() {
        ((ArrayList) this.target).clear();
    }

    @Override
    public boolean onMenuItemClosed(MenuModel subMenu) {
        // Acts only for a root menu, passing it to the window callback under the delegate's flag
        // checks. It returns true whether or not the callback was notified.
        if (subMenu == subMenu.getRoot()) {
            androidx.appcompat.app.C_2 delegate = (androidx.appcompat.app.C_2) this.target;
            if (delegate.F) {
                Window.Callback callback = delegate.l.getCallback();
                if (callback != null && !delegate.Q) {
                    callback.onMenuOpened(108, subMenu);
                }
            }
        }
        return true;
    }

    @Override
    public void dismissPanel(MenuModel subMenu, boolean allMenusClosed) {
        MenuModel rootMenu = subMenu.getRoot();
        boolean isSubMenu = rootMenu != subMenu;
        androidx.appcompat.app.C_2 delegate = (androidx.appcompat.app.C_2) this.target;
        // A submenu is matched through its root menu's panel; a null panel array is treated as
        // empty.
        if (isSubMenu) {
            subMenu = rootMenu;
        }
        for (B_2 panel : delegate.L != null ? delegate.L : new B_2[0]) {
            if (panel != null && panel.h == subMenu) {
                // For a submenu, the root panel goes through r and is then closed with t(…, true).
                // A root menu passes allMenusClosed to t instead. Only the first matching panel is
                // handled.
                if (isSubMenu) {
                    delegate.r(panel.a, panel, rootMenu);
                    delegate.t(panel, true);
                    return;
                } else {
                    delegate.t(panel, allMenusClosed);
                    return;
                }
            }
        }
    }

    @Override
    public void onPauseChanged(boolean pause) {
        // true shows the finished status and hides retry; false shows the failure status and
        // offers retry.
        if (pause) {
            SubtitleSynthesisDialog dialog = (SubtitleSynthesisDialog) this.target;
            ((AppCompatTextView) dialog.binding.statusText).setText("合成字幕完成");
            dialog.showRetry(false);

        } else {
            SubtitleSynthesisDialog dialog = (SubtitleSynthesisDialog) this.target;
            ((AppCompatTextView) dialog.binding.statusText).setText("合成字幕失败了");
            dialog.showRetry(true);
        }
    }

    @Override
    public void onFinished() {
        // Resets the dialog to the in-progress status at 0, with the percent text formatted to two
        // decimals like onProgress.
        SubtitleSynthesisDialog dialog = (SubtitleSynthesisDialog) this.target;
        ((AppCompatTextView) dialog.binding.statusText).setText("合成字幕中");
        ((AppCompatTextView) dialog.binding.progressLabel).setText("合成进度：");
        ((LinearProgressIndicator) dialog.binding.progressBar).setProgress(0);
        ((AppCompatTextView) dialog.binding.percentText).setText(String.format(Locale.CHINA, "%.2f%%", 0.0f));
    }

    @Override
    public void onProgress(float progress) {
        // progress is read as a 0–1 fraction. The bar gets it scaled to 0–100 and truncated, and
        // the text two decimals: 0.4567 gives bar 45 and text 45.67%. Locale.CHINA keeps a dot as
        // the decimal separator on any device locale.
        SubtitleSynthesisDialog dialog = (SubtitleSynthesisDialog) this.target;
        ((AppCompatTextView) dialog.binding.statusText).setText("合成字幕中");
        ((AppCompatTextView) dialog.binding.progressLabel).setText("合成进度：");
        ((LinearProgressIndicator) dialog.binding.progressBar).setProgress((int) (progress * 100.0f));
        ((AppCompatTextView) dialog.binding.percentText).setText(String.format(Locale.CHINA, "%.2f%%", Float.valueOf(progress * 100.0f)));
    }

    public void finishLoading() {
        CompositePeriod compositePeriod = (CompositePeriod) this.target;
        // Counts down one pending wrapper. Only a call that brings the count to zero or below
        // builds the track groups and notifies the callback.
        int remaining = compositePeriod.pendingCount - 1;
        compositePeriod.pendingCount = remaining;
        if (remaining > 0) {
            return;
        }
        // The first pass sizes the array and the second copies groups in wrapper order, so
        // wrappers with 2 and 1 groups fill slots 0–1 and 2.
        int totalGroups = 0;
        for (StreamWrapper wrapper : compositePeriod.wrappers) {
            wrapper.ensurePrepared();
            totalGroups += wrapper.trackGroups.length;
        }
        TrackSet[] trackSets = new TrackSet[totalGroups];

        int outIndex = 0;
        for (StreamWrapper wrapper : compositePeriod.wrappers) {
            wrapper.ensurePrepared();
            int groupCount = wrapper.trackGroups.length;
            int groupIndex = 0;
            while (groupIndex < groupCount) {
                wrapper.ensurePrepared();
                trackSets[outIndex] = wrapper.trackGroups.get(groupIndex);
                groupIndex++;
                outIndex++;
            }
        }

        // The combined groups are stored before onPrepared, so the callback can read them from the
        // period.
        compositePeriod.trackGroups = new TrackSetArray(trackSets);
        compositePeriod.callback.onPrepared(compositePeriod);
    }

    @Override
    public void onSettingsChanged(LoadTarget settingsChangeEvent) {
        // The cast requires a StreamWrapper event. A change in any single wrapper is reported as a
        // change of the whole composite period.
        StreamWrapper streamWrapper = (StreamWrapper) settingsChangeEvent;
        CompositePeriod compositePeriod = (CompositePeriod) this.target;
        compositePeriod.callback.onSettingsChanged(compositePeriod);
    }

    public void hideViewAndRemove(View videoView) {
        // Hides the view only when it has a parent, but resets the list item's state to 0 in
        // either case.
        if (videoView.getParent() != null) {

            videoView.setVisibility(8); // 8 is View.GONE
        }

        ((DownloadListItemHolder) this.target).setState(0);
    }

    /**
     * Adds a value for the header with the given name.
     *
     * @param name  the header's name.
     * @param value the header's value.
     */
    public void addHeader(String name, String value) {
        // Whitespace around both the name and the value is dropped, and the name is passed through
        // HeaderNames.normalize. A null name or value throws NullPointerException from trim.
        String trimmedName = HeaderNames.normalize(name.trim());
        String trimmedValue = value.trim();
        // Repeated names keep every value, in call order.
        ((ImmutableListMultimap.Builder<String, String>) this.target).put(trimmedName, trimmedValue);
    }

    /**
     * Adds headers given as raw "name: value" strings; malformed entries are skipped.
     *
     * @param headers A list of unparsed header strings.
     */
    public void addHeaders(List headers) {
        String headerString;

        for (int i = 0; i < headers.size(); i++) {
            headerString = (String) headers.get(i);

            int defaultCount = Defaults.DEFAULT;

            // Splits at the first colon and drops at most one following space. 'CSeq: 3' gives
            // CSeq and 3, 'a:b:c' gives a and b:c, and a line with no colon is skipped; addHeader
            // trims the rest.
            String[] parsedHeader = headerString.split(":\\s?", 2);
            if (parsedHeader.length == 2) {
                addHeader(parsedHeader[0], parsedHeader[1]);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves with its own type and no
        // wrapping.
        throw (T) thrown;
    }
}
