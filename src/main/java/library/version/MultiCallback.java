/*
 * One listener class serves many unrelated callback interfaces: downloads, audio sink errors, ad
 * SDK events, window insets, login HTTP results and network load jobs. Each instance plays a
 * single role, picked by the int type and by an untyped target that the callbacks cast to the
 * object they update. Callbacks that switch on type choose the target class by it, while the rest
 * assume one target class whatever the type, so an instance should only be registered for
 * callbacks that match the target it was built with. Ad events are forwarded to listeners held by
 * the target as SparseArray bags keyed by fixed integer codes. The int-only constructor instead
 * makes target a fresh collection or counter that other code reads, such as the version set
 * VersionReporter snapshots.
 */
package library.version;

import account.ui.VerifyCodeLoginFragment;

import adapter.gdt.mediation.AdErrorInfo;
import adapter.gdt.mediation.ExpressAdItem;
import adapter.gdt.mediation.ExpressAdLoader;
import adapter.gdt.mediation.GDTNativeADAd;
import adapter.gdt.mediation.InterstitialAdHolder;
import adapter.gdt.mediation.NativeAdItem;
import adapter.gdt.mediation.NativeAdLoader;
import adapter.gdt.nativead.GdtInitHandler;
import adapter.gdt.nativead.GdtNativeAdVariant;
import adapter.gdt.nativead.GdtNativeUnifiedAdLegacy;

import app.ads.AdEventHandler;
import app.ads.CallbackDispatcher;
import app.ads.adapter.ResultCallback;
import app.callback.LogUploadUi;
import app.download.list.DownloadViewHolder;
import app.media2.AppInitStore;
import app.media3.SessionManager;
import app.mine.account.CancelAccountDialog;

import audio.AudioEventDispatcher;
import audio.CodecAudioRenderer;
import audio.DispatchTask;

import bridge.EventParams;

import download.DownloadTask;
import download.DownloadTaskListener;

import events.EventCallback;

import load.LoadEvents;
import load.LoadJob;
import load.LoadRunner;

import app.logging.Logger2;

import net.NetworkJob;
import net.NetworkSource;

import retry.RetryDecision;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.login.LoginActivity;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiCallback implements DownloadTaskListener, ResultCallback, OnApplyWindowInsetsListener, LoadEvents, NativeADEventListener, GDTAppDialogClickListener, NativeADUnifiedListener, UnifiedInterstitialADListener, EventCallback {
    public static volatile MultiCallback instance;
    // Selects which role this instance plays in the shared callbacks below.
    public final int type;
    /**
     * The object the callbacks cast and update; its class has to match the role chosen by type,
     * for example DownloadViewHolder for download events or CoordinatorLayout for insets.
     */
    public Object target;
    /** As the CoordinatorLayout insets listener: the insets last applied and whether the status bar background is drawn. */
    private WindowInsetsCompat lastInsets;
    private boolean drawStatusBarBackground;

    public MultiCallback(int type, boolean init) {
        this.type = type;
    }

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public MultiCallback(Context wrapper) {
        type = 12;
        // getClass() is called only so that a null context throws a NullPointerException at
        // construction.
        wrapper.getClass();
        this.target = wrapper;
    }

    public MultiCallback(int type) {
        this.type = type;
        // Type 15 gets a CopyOnWriteArrayList, 27 an AtomicInteger starting at 0, and every other
        // type a HashSet. VersionReporter casts target to HashSet, so a provider built for it must
        // not use 15 or 27.
        switch (type) {
            case 15:
                target = new CopyOnWriteArrayList<>();
                break;
            case 27:
                target = new AtomicInteger(0);
                break;
            default:
                target = new HashSet<>();
        }
    }

    public static MultiCallback obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // Wraps a CollectionItemInfo, built with heading forced to false, in an instance of type
        // 16.
        return new MultiCallback(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 16);
    }

    private void onErrorInternal(AdError error) {
    }

    private void onFailInternal(AdError error) {
    }

    private void reset() {
    }

    private void release() {
    }

    /**
     * Only the first argument of the capability value varies here. Missing or non-image MIME types
     * get 0, the listed image types get 4, and any other image type gets 1. AVIF gets 4 on API 34
     * and later and 1 before that.
     */
    public static int imageSupportFlags(Format format) {
        if (format.sampleMimeType != null && MimeTypes.isImage(format.sampleMimeType)) {
            String deviceInfo = Util.DEVICE_DEBUG_INFO;
            String mimeType = format.sampleMimeType;
            mimeType.getClass();
            switch (mimeType) {
                case "image/avif":
                    if (Build.VERSION.SDK_INT >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    return RendererCapabilities.create(1, 0, 0, 0);
                case "image/heic":
                case "image/heif":
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return RendererCapabilities.create(4, 0, 0, 0);
                default:
                    return RendererCapabilities.create(1, 0, 0, 0);
            }
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public void onTaskFailed() {
        // Shows the failure text and enables retry; of the four download callbacks, this is the
        // only one that turns retry on.
        DownloadViewHolder viewHolder = ((DownloadViewHolder) target);
        ((AppCompatTextView) viewHolder.binding.statusText).setText("下载失败，请确保您的网络稳定");
        viewHolder.setRetryEnabled(true);
    }

    public void onAudioSinkError(Exception exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exception);
        // The error is always logged. It reaches the dispatcher's listeners only when the
        // dispatcher has a handler, through a DispatchTask with code 8 posted to that handler's
        // thread; otherwise only the log remains.
        final AudioEventDispatcher audioListenerEventDispatcher = ((CodecAudioRenderer) target).eventDispatcher;
        final Handler handler = audioListenerEventDispatcher.handler;
        if (handler != null) {
            handler.post(new DispatchTask(audioListenerEventDispatcher, exception, 8));
        }
    }

    @Override
    public void onTaskCompleted(DownloadTask task) {
        final DownloadViewHolder viewHolder = ((DownloadViewHolder) target);
        ((AppCompatTextView) viewHolder.binding.statusText).setText("下载成功");
        viewHolder.setRetryEnabled(false);
    }

    @Override
    public void onADClicked() {
        // Type 19 notifies the legacy unified ad directly, type 20 sends event 1009 to the
        // bridge's mGMAd when set, and any other type sends 60004 to the interstitial holder's
        // listener.
        switch (type) {

            case 19:
                ((GdtNativeUnifiedAdLegacy) target).notifyOnClickAd();
                return;

            case 20: {
                MediationBaseAdBridge bridge = (GdtNativeAdVariant) target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> params = new SparseArray<>();
                    EventParams.fill(1009, params, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(params);
                }
                return;
            }

            default: {
                AppInitStore.log("onADClicked");
                InterstitialAdHolder holder = ((GDTNativeADAd) target).adHolder;
                // adHolder stays null until onADReceive or onVideoCached creates it, so a click
                // arriving before either is not forwarded.
                if (holder != null && holder.listener != null) {
                    SparseArray params = new SparseArray<>();
                    EventParams.fill(60004, params, -99999987, -99999985, Void.class);
                    holder.listener.apply(params);
                }
                return;
            }
        }
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Forwards a dialog button click to the init callback as an 8212 event, with the button id
        // under key 8095. Nothing is sent when the config or its callback is missing.
        GdtInitHandler initHandler = (GdtInitHandler) target;
        MediationInitConfig mediationInitConfig = initHandler.initConfig;
        if (mediationInitConfig != null && mediationInitConfig.getInitCallback() != null) {
            SparseArray<Object> comboData = new SparseArray<>();
            EventParams.fill(8212, comboData, -99999987, -99999985, Void.class);
            comboData.put(8095, buttonId);
            initHandler.initConfig.getInitCallback().apply(comboData);
        }
    }

    @Override
    public void onADClosed() {
        AppInitStore.log("onADClose");
        // Unlike onADClicked there is no type switch: target is always treated as GDTNativeADAd,
        // and 60006 goes to the holder's listener if both exist.
        InterstitialAdHolder holder = ((GDTNativeADAd) target).adHolder;
        if (holder != null && holder.listener != null) {
            SparseArray params = new SparseArray<>();
            EventParams.fill(60006, params, -99999987, -99999985, Void.class);
            holder.listener.apply(params);
        }
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADExposed() {
        // Type 19 notifies the legacy ad. Every other type, 20 included, treats target as the
        // bridge and sends 1008 to mGMAd if it is set.
        switch (type) {

            case 19:
                ((GdtNativeUnifiedAdLegacy) target).notifyOnShowAd();
                return;

            default: {
                MediationBaseAdBridge bridge = (GdtNativeAdVariant) target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> params = new SparseArray<>();
                    EventParams.fill(1008, params, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(params);
                }
                return;
            }
        }
    }

    @Override
    public void onADExposure() {
        AppInitStore.log("onADExposure");
        // Same path as onADClosed, with event code 60009 and no type switch.
        InterstitialAdHolder holder = ((GDTNativeADAd) target).adHolder;
        if (holder != null && holder.listener != null) {
            SparseArray params = new SparseArray<>();
            EventParams.fill(60009, params, -99999987, -99999985, Void.class);
            holder.listener.apply(params);
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADLoaded(List list) {
        // Both branches wrap each NativeUnifiedADData in a new item marked not destroyed, then
        // pass the list to the loader's callback under key 50015 with code 60000. A null list or a
        // missing callback delivers nothing, while an empty list delivers an empty one.
        switch (type) {

            case 24:
                AppInitStore.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                NativeAdLoader nativeLoader = (NativeAdLoader) target;
                if (nativeLoader.callback != null && list != null) {
                    SparseArray scene = new SparseArray();
                    scene.put(-99999987, 60000);
                    scene.put(-99999985, null);
                    ArrayList arrayList = new ArrayList(list.size());
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        NativeAdItem item = new NativeAdItem();
                        item.destroyed = false;
                        // Each native item gets its own CallbackDispatcher of role 26 bound to
                        // that item.
                        item.eventHandler = new CallbackDispatcher(item, 26);
                        // Elements are cast without checking, so a list holding anything else
                        // throws ClassCastException here.
                        item.adData = (NativeUnifiedADData) it.next();
                        arrayList.add(item);
                    }
                    scene.put(50015, arrayList);
                    nativeLoader.callback.apply(scene);
                    return;
                }
                return;
            default:
                AppInitStore.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                ExpressAdLoader expressLoader = (ExpressAdLoader) target;
                if (expressLoader.callback != null && list != null) {
                    SparseArray scene = new SparseArray();
                    ArrayList arrayList = new ArrayList(list.size());
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ExpressAdItem item = new ExpressAdItem();
                        item.destroyed = false;
                        // Express items get an AdEventHandler of role 24 instead of a
                        // CallbackDispatcher.
                        item.eventHandler = new AdEventHandler(item, 24);
                        item.adData = (NativeUnifiedADData) it.next();
                        arrayList.add(item);
                    }
                    scene.put(50015, arrayList);
                    scene.put(-99999987, 60000);
                    scene.put(-99999985, null);
                    expressLoader.callback.apply(scene);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADReceive() {
        AppInitStore.log("adn onADReceive");
        if (((GDTNativeADAd) target).callback != null) {
            // The holder is created on the first of onADReceive or onVideoCached and reused
            // afterwards. Both events therefore deliver the same holder under key 50005, and the
            // later close, exposure and click callbacks have a holder to read.
            if (((GDTNativeADAd) target).adHolder == null) {
                UnifiedInterstitialAD unifiedInterstitialAD = ((GDTNativeADAd) target).interstitialAd;
                InterstitialAdHolder holder = new InterstitialAdHolder(0);
                holder.interstitialAd = unifiedInterstitialAD;
                ((GDTNativeADAd) target).adHolder = holder;
            }
            // Reported with code 60008; onVideoCached sends the same bag with 60003.
            SparseArray by = new SparseArray();
            by.put(-99999987, 60008);
            by.put(-99999985, null);
            by.put(50005, ((GDTNativeADAd) target).adHolder);
            ((GDTNativeADAd) target).callback.apply(by);
        }
    }

    @Override
    public void onADStatusChanged() {
        // Every type, 19 and 20 included, ignores status changes.
        switch (type) {

            case 19:
            case 20:
            default:
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View child, WindowInsetsCompat insets) {
        final CoordinatorLayout layout = (CoordinatorLayout) target;
        // Insets equal to the last ones are ignored. A repeated dispatch then skips the draw-flag
        // update, the child pass and the relayout, and the insets come back unchanged.
        if (!Objects.equals(lastInsets, insets)) {
            // The insets are stored as received, before any behavior consumes them, so the next
            // comparison is against incoming values.
            lastInsets = insets;
            // A positive top inset, for example 63 px, turns the status bar background on. With 0
            // and no view background, setWillNotDraw(true) lets the layout skip drawing.
            final boolean drawStatusBar = insets.getSystemWindowInsetTop() > 0;
            drawStatusBarBackground = drawStatusBar;
            layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
            // Insets that are already consumed are not offered to children, but the relayout below
            // still happens.
            if (!insets.isConsumed()) {
                // Children are offered the insets in index order. Each behavior receives what the
                // previous one returned, and the loop stops once insets.isConsumed() is true.
                for (int i = 0, count = layout.getChildCount(); i < count; i++) {
                    final View childView = layout.getChildAt(i);
                    if (childView.getFitsSystemWindows()) {
                        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) childView.getLayoutParams()).getBehavior();
                        if (behavior != null) {
                            insets = behavior.onApplyWindowInsets(layout, childView, insets);
                            if (insets.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            layout.requestLayout();
        }
        // Returns the insets as left by the children's behaviors, possibly consumed, or the
        // original ones when nothing changed.
        return insets;
    }

    @Override
    public void onFailure(HttpBean error) {
        // Type 4 is LoginActivity, 5 is VerifyCodeLoginFragment and any other type is
        // CancelAccountDialog. Each branch undoes its busy state, by turning loading off or
        // re-enabling buttons, so the user can try again, then shows the error message.
        switch (type) {
            case 4:
                LoginActivity v = (LoginActivity) target;
                v.viewModel.loading.setValue(false);
                Logger2.show(v.binding.getRoot().getContext(), error.getMessage());
                return;
            case 5:
                VerifyCodeLoginFragment fragment = (VerifyCodeLoginFragment) target;
                fragment.viewModel.codeLoginEnabled.setValue(true);
                fragment.viewModel.loading.setValue(false);
                Logger2.show(fragment.binding.root.getContext(), error.getMessage());
                return;
            default:
                CancelAccountDialog dialog = (CancelAccountDialog) target;
                dialog.viewModel.confirmButtonEnabled.setValue(true);
                Logger2.show(dialog.binding.root.getContext(), error.getMessage());
                return;
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Type 24 reports failure code 60001, with an AdErrorInfo under key 50006, to the native
        // loader's callback. Type 25 sends the same bag to the interstitial's callback, and other
        // types hand the error to ExpressAdLoader.notifyLoadFailed.
        switch (type) {

            case 24:
                AppInitStore.log("onNoAD adError = " + error);
                NativeAdLoader nativeLoader = (NativeAdLoader) target;
                if (nativeLoader.callback != null) {
                    SparseArray scene = new SparseArray();
                    scene.put(-99999987, 60001);
                    scene.put(-99999985, null);
                    scene.put(50006, new AdErrorInfo(error));
                    nativeLoader.callback.apply(scene);
                    return;
                }
                return;

            case 25:
                AppInitStore.log("adnOnError adError = " + error);
                if (((GDTNativeADAd) target).callback != null) {
                    SparseArray d = new SparseArray();
                    d.put(-99999987, 60001);
                    d.put(-99999985, null);
                    d.put(50006, new AdErrorInfo(error));
                    ((GDTNativeADAd) target).callback.apply(d);
                    return;
                }
                return;

            default:
                AppInitStore.log("onNoAD adError = " + error);
                ExpressAdLoader.notifyLoadFailed((ExpressAdLoader) target, error);
                return;
        }
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onSuccess(HttpBean response) {
        // Uses the same type mapping as onFailure: types 4 and 5 end loading and publish the
        // response into their view model's result live data.
        switch (type) {
            case 4:
                LoginActivity v = (LoginActivity) target;
                v.viewModel.loading.setValue(false);
                v.viewModel.wechatLoginResult.setValue(response);
                return;
            case 5:
                VerifyCodeLoginFragment fragment = (VerifyCodeLoginFragment) target;
                fragment.viewModel.codeLoginEnabled.setValue(true);
                fragment.viewModel.loading.setValue(false);
                fragment.viewModel.loginResult.setValue(response);
                return;
            default:
                // Canceling the account clears stored login info and then the session before
                // finishing the host activity; the response itself is not read.
                CancelAccountDialog dialog = (CancelAccountDialog) target;
                dialog.viewModel.confirmButtonEnabled.setValue(true);
                AppInitStore.clearLoginInfo();
                SessionManager.clearSession();
                dialog.requireActivity().finish();
                return;
        }
    }

    @Override
    public void onVideoCached() {
        AppInitStore.log("adn onVideoCached");
        if (((GDTNativeADAd) target).callback != null) {
            if (((GDTNativeADAd) target).adHolder == null) {
                UnifiedInterstitialAD unifiedInterstitialAD = ((GDTNativeADAd) target).interstitialAd;
                InterstitialAdHolder holder = new InterstitialAdHolder(0);
                holder.interstitialAd = unifiedInterstitialAD;
                ((GDTNativeADAd) target).adHolder = holder;
            }
            SparseArray d = new SparseArray();
            d.put(-99999987, 60003);
            d.put(-99999985, null);
            d.put(50005, ((GDTNativeADAd) target).adHolder);
            ((GDTNativeADAd) target).callback.apply(d);
        }
    }

    @Override
    public void onJobCanceled(LoadJob call, long byteCount, long speed, boolean complete) {
        // Only failed jobs lead to any action; canceled and completed jobs change nothing here.
        NetworkJob networkJob = (NetworkJob) call;
    }

    @Override
    public void onTaskProgress(DownloadTask task, float progress, long downloadedBytes, long contentLength) {
        // Every progress tick rewrites the status text and progress view and keeps retry disabled.
        final DownloadViewHolder viewHolder = ((DownloadViewHolder) target);
        ((AppCompatTextView) viewHolder.binding.statusText).setText("下载中");
        ((DownloadViewHolder) target).updateProgress(progress, downloadedBytes, contentLength);
        viewHolder.setRetryEnabled(false);
    }

    @Override
    public void onTaskStarted() {
        final DownloadViewHolder viewHolder = ((DownloadViewHolder) target);
        // Progress of exactly zero shows the start text; any progress stored from an earlier run
        // shows the in-progress text instead.
        if (viewHolder.task.progress == 0F)
            ((AppCompatTextView) viewHolder.binding.statusText).setText("开始下载");
        else
            ((AppCompatTextView) viewHolder.binding.statusText).setText("下载中");
        // Redraws the progress view from the values already stored on the task.
        final DownloadViewHolder viewHolder1 = ((DownloadViewHolder) target);
        final DownloadTask task = viewHolder1.task;
        viewHolder1.updateProgress(task.progress, task.downloadedBytes, task.contentLength);
        viewHolder.setRetryEnabled(false);
    }

    @Override
    public void onJobCompleted(LoadJob call, long complete, long speed) {
        NetworkJob networkJob = (NetworkJob) call;
    }

    @Override
    public RetryDecision onJobFailed(LoadJob call, IOException exception, int retryTimes) {
        NetworkJob networkJob = (NetworkJob) call;
        // A canceled source shows no error.
        if (!((NetworkSource) target).canceled) {
            LogUploadUi callback = ((NetworkSource) target).callback;
            callback.showError(exception.toString());
        }
        // Returns the no-retry decision whatever retryTimes is.
        return LoadRunner.NO_RETRY;
    }
}
