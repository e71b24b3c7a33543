/*
 * Routes callbacks from many unrelated interfaces through one class, choosing behaviour by the
 * kind code fixed at construction and casting the shared target field to the type that kind
 * expects. The ad listener methods turn load, no-ad, exposure, click, dismiss and video events
 * into notifyAdSuccess or notifyAdFailed calls, or into SparseArray bundles passed to an apply
 * method on the target. The HTTP helpers run an Observable through a ResponseObserver and map
 * results or errors to UI updates on forgot-password, signup or phone-verify targets. Other
 * methods update a t_2 target during chunk loading, build track labels from a Resources target, or
 * expose a ContentInfo target. Methods cast target without checking it, so an instance whose
 * target has another type fails with ClassCastException.
 */
package app.ads.adapter;

import F4.F_2;
import F4.p_2;
import F4.q;
import F4.r_2;
import F4.t_2;
import F4.v_2;
import F4.w_2;

import R3.j;

import V3.G_2;

import V4.E_2;
import V4.L_2;

import W6.H_2;
import W6.b0;
import W6.u_2;
import W6.z_2;

import X4.n_2;

import Z1.m_2;

import app.mine.account.PhoneVerifyDialog;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.K_2;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import b4.k_2;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.login.ForgotPasswordFragment;
import com.torroro.rag.view.login.SignupFragment;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.google.firebase.messaging.s_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import j6.I_2;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import n.R0_2;

import kotlin.collections.CollectionsKt;

import app.logging.Logger2;

import y4.S_2;

/**
 * The long interface list lets one instance fill any of these listener slots; which methods do
 * anything useful depends on kind, as the switches below show.
 */
public final class AdCallbackAdapter implements E_2, ResultCallback, OnResultCallbackListener, k_2, S_2, N0.d_2,
        M3.b_2, NativeADEventListener, NativeADUnifiedListener, UnifiedInterstitialMediaListener, SplashADListener,
        n_2, U.n_2, NativeADMediaListener, R0_2, androidx.core.view.e_2 {

    /**
     * Created lazily by getInstance with kind 0 and a null target; volatile so the double-checked
     * locking there sees a fully built object.
     */
    public static volatile AdCallbackAdapter instance;

    /**
     * The boolean is ignored, and target stays null until something assigns the public field.
     */
    public AdCallbackAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The caller must pass a target whose type matches the casts made for this kind.
     */
    public AdCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates its own target: kind 12 gets an X5.f_2 built with 25, kind 16 a W4.f_2 built with 0,
     * and any other kind an empty SparseArray.
     */
    public AdCallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12: this.target = new X5.f_2(25); break;
            case 16: this.target = new W4.f_2(0); break;
            default: this.target = new SparseArray<>(); break;
        }
    }

    /**
     * Fixes kind at 15 so the label methods can cast target to Resources; a null argument fails
     * here rather than at first use.
     */
    public AdCallbackAdapter(Resources resources) {
        this.kind = 15;
        this.target = Objects.requireNonNull(resources);
    }

    /**
     * Kind 29 is what toString checks; f, a, h and g read from this ContentInfo.
     */
    public AdCallbackAdapter(ContentInfo contentInfo) {
        this.kind = 29;
        this.target = Objects.requireNonNull(contentInfo);
    }

    // --- Instance Fields ---
    public final int kind;
    /**
     * Its runtime type must match what the current kind's branches cast it to.
     */
    public Object target;

    @Override public void unregister() {}

    /**
     * Splash-load success for a b0 target: fails with code 80001 if its b field is null or the ad
     * expires too soon, otherwise records a price or price level and reports success.
     */
    @Override public void onADLoaded(long expireTimestamp){
        MediationApiLog.i("TMe", "GdtSplashLoader onADLoaded");

        long realSdkExpireTimestamp = expireTimestamp - SystemClock.elapsedRealtime();
        b0 adapter = (b0) this.target;
        // The expiry is compared against elapsedRealtime, so the difference is time left; e.g. an
        // expiry 800 ms ahead gives 800, which is at most 1000, so the load is reported as failed.
        if (adapter.b == null || realSdkExpireTimestamp <= 1000) {
            adapter.c.notifyAdFailed(80001, "暂无广告");
            return;
        }

        // Client bidding stores the numeric eCPM, with -1 mapped to 0 so no negative price is set;
        // multi-level bidding stores the level tag instead; with neither mode success is reported
        // without a price.
        if (adapter.c.isClientBidding()) {
            double ecpm = adapter.b.getECPM() != -1 ? adapter.b.getECPM() : 0;
            adapter.setCpm(ecpm);
            MediationApiLog.i("TMe", "GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：" + adapter.b.getECPM());
        } else if (adapter.c.isMultiBidding()) {
            adapter.setLevelTag(adapter.b.getECPMLevel());
            MediationApiLog.i("TMe", "GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：" + adapter.b.getECPMLevel());
        }
        adapter.c.notifyAdSuccess(adapter, adapter.mGMAd);
    }

    /**
     * Errors from this callback are dropped; no notify call is made.
     */
    @Override public void onADError(AdError adError){}

    /**
     * The unlocked read skips the lock once set, and the second check inside the lock stops two
     * threads from both creating an instance.
     */
    public static AdCallbackAdapter getInstance() {
        if (instance == null) {
            synchronized (AdCallbackAdapter.class) {
                if (instance == null) { instance = new AdCallbackAdapter(0, false);}
            }
        }
        return instance;
    }

    /**
     * A v_2 error while the target's v flag is false goes to t_2.d instead of being stored; any
     * other error, or a v_2 once v is true, replaces the target's l field.
     */
    public void setPendingError(B4.c_2 error) {
        if (error instanceof v_2 && !((t_2) target).v) {
            t_2.d((t_2) target);
        } else {
            ((t_2) target).l = error;
        }
    }

    /**
     * Works in three passes over a t_2 target: entries of f whose path is missing from the chunks
     * are handled first, then each chunk's start time and sequence number are copied to its
     * matching loadable, and last any pending position in n, m or o is resolved.
     */
    public void updateSelectedChunks(
            long loadPositionUs, I_2 chunks) {
        t_2 mediaPeriod = (t_2) target;

        // Paths of the tracks that are still selected
        ArrayList<String> survivingDrmIds = new ArrayList<>(chunks.size());
        for (int i = 0; i < chunks.size(); i++) {
            // requireNonNull makes a chunk URI without a path throw NullPointerException here
            // instead of silently matching nothing.
            survivingDrmIds.add(Objects.requireNonNull(((F_2) chunks.get(i)).c.getPath()));
        }

        for (int i = 0; i < mediaPeriod.f.size(); i++) {
            q period = (q) mediaPeriod.f.get(i);
            // Only paths are compared, so URIs differing just in scheme, host or query count as
            // the same track.
            if (!survivingDrmIds.contains(period.b.b.b.getPath())) {
                w_2 client = (w_2) mediaPeriod.g.b;
                client.n = false;
                client.t();
                // When h() holds, q is set and n, m and o go back to Long.MIN_VALUE + 1, the value
                // this code treats as unset.
                if (mediaPeriod.h()) {
                    mediaPeriod.q = true;
                    mediaPeriod.n = -9223372036854775807L;
                    mediaPeriod.m = -9223372036854775807L;
                    mediaPeriod.o = -9223372036854775807L;
                }
            }
        }

        for (int i = 0; i < chunks.size(); i++) {
            F_2 identifierMediaChunk = (F_2) chunks.get(i);

            // Find the active loadable whose uri matches this timing entry
            Uri chunkUri = identifierMediaChunk.c;
            F4.f_2 associatedPeriod = null;
            // Only wrappers with d false are searched, the first exact URI match wins, and a chunk
            // with no match is skipped.
            for (int k = 0; k < mediaPeriod.e.size(); k++) {
                r_2 wrapper = (r_2) mediaPeriod.e.get(k);
                if (!wrapper.d && wrapper.a.b.b.b.equals(chunkUri)) {
                    associatedPeriod = wrapper.a.b;
                    break;
                }
            }
            if (associatedPeriod != null) {
                long startTime = identifierMediaChunk.a;
                // An unset start time is not copied, so an earlier value stays; the holder's h
                // flag blocks both the time and the sequence number from being overwritten.
                if (startTime != -9223372036854775807L) {
                    F4.g_2 timeHolder = associatedPeriod.h;
                    Objects.requireNonNull(timeHolder);
                    if (!timeHolder.h) {
                        associatedPeriod.h.i_2 = startTime;
                    }
                }

                int sequenceNumber = identifierMediaChunk.b;
                F4.g_2 sequenceHolder = associatedPeriod.h;
                Objects.requireNonNull(sequenceHolder);
                if (!sequenceHolder.h) {
                    associatedPeriod.h.j = sequenceNumber;
                }

                // k and l are written only while n equals m; e.g. n = m = 5000 stores
                // loadPositionUs in k and the chunk's start time in l.
                if (mediaPeriod.h()) {
                    if (mediaPeriod.n == mediaPeriod.m) {
                        associatedPeriod.k = loadPositionUs;
                        associatedPeriod.l = identifierMediaChunk.a;
                    }
                }
            }
        }

        // With h() true, equal n and m are both cleared; otherwise only n is cleared and f runs
        // with m, which stays set.
        if (mediaPeriod.h()) {
            long pendingPosition = mediaPeriod.n;
            long requestedPosition = mediaPeriod.m;
            if (pendingPosition == requestedPosition) {
                mediaPeriod.n = -9223372036854775807L;
                mediaPeriod.m = -9223372036854775807L;
                return;
            }
            mediaPeriod.n = -9223372036854775807L;
            mediaPeriod.f(requestedPosition);
            return;
        }

        // Without h(), a position saved in o is applied only once v is true, then o is cleared so
        // it is applied a single time.
        long pendingSeekPosition = mediaPeriod.o;
        if (pendingSeekPosition != -9223372036854775807L && mediaPeriod.v) {
            mediaPeriod.f(pendingSeekPosition);
            mediaPeriod.o = -9223372036854775807L;
        }
    }

    /**
     * The new IOException keeps cause when one is given and replaces whatever the target's k held.
     */
    public void setPreparationError(IOException cause, String message) {
        IOException error = cause == null ? new IOException(message) : new IOException(message, cause);
        ((t_2) target).k = error;
    }

    /**
     * Results reach the caller only through callback, by way of the ResponseObserver built here
     * with this adapter and 0.
     */
    public void subscribeAsync(Observable observable, ResultCallback callback) {

        observable.subscribeOn(Schedulers.io())         // Background thread for network
                .observeOn(AndroidSchedulers.mainThread()) // Main thread for UI callback
                .subscribe(new ResponseObserver(this, callback, 0));

    }

    /**
     * IOException and its subclasses, such as socket timeouts, map to code 1004 and every other
     * Throwable to 1005, each with its fixed message; the adapter argument is not read.
     */
    public static void baseHandleError(AdCallbackAdapter adapter, Throwable e, ResultCallback callback) {
        HttpBean error = new HttpBean();
        if (e instanceof IOException) {
            error.setCode("1004");
            error.setMessage("网络异常");
        } else {
            error.setCode("1005");
            error.setMessage("服务异常");
        }
        callback.onFailure(error);
    }

    /**
     * Hands the WindowManager target's default display to the listener's d method.
     */
    @Override
    public void b(O0.d_2 listener) {
        listener.d(((WindowManager)target).getDefaultDisplay());
    }

    /**
     * Moves the ViewPager2 in the s_2 target's e field to the passed view's current item plus one
     * with smooth scrolling; e.g. item 2 goes to 3. Returns true even when input is disabled and
     * nothing moves.
     */
    @Override public boolean c(View viewPager2) {
        int targetItemIndex = ((ViewPager2)viewPager2).getCurrentItem() + 1;
        ViewPager2 vp = (ViewPager2)((s_2)target).e;
        if (vp.isUserInputEnabled()) { vp.setCurrentItem(targetItemIndex, true); }
        return true;
    }

    /**
     * Kind 3 shows the message on the forgot-password screen; kind 4 re-enables signup, ends
     * loading and publishes the result through loginResult.
     */
    @Override public void onSuccess(HttpBean result) {
        switch (this.kind) {
            case 3:
                Logger2.showMessage(((NestedScrollView)((ForgotPasswordFragment)target).binding.root).getContext(), result.getMessage());
                break;
            case 4:
                SignupFragment f = (SignupFragment)target;
                f.viewModel.signupEnabled.setValue(true);
                f.viewModel.loading.setValue(false);
                f.viewModel.loginResult.setValue(result);
                break;
            // Any kind other than 3 or 4 requires a PhoneVerifyDialog target.
            default:
                Logger2.showMessage(((PhoneVerifyDialog)target).binding.root.getContext(), result.getMessage());
        }
    }

    /**
     * Mirrors onSuccess, except kind 4 shows the error message and leaves loginResult untouched.
     */
    @Override public void onFailure(HttpBean error) {
        switch (this.kind) {
            case 3:
                Logger2.showMessage(((NestedScrollView)((ForgotPasswordFragment)target).binding.root).getContext(), error.getMessage());
                break;
            case 4:
                SignupFragment f = (SignupFragment)target;
                f.viewModel.signupEnabled.setValue(true);
                f.viewModel.loading.setValue(false);
                Logger2.showMessage(((NestedScrollView)f.binding.root).getContext(), error.getMessage());
                break;
            default:
                Logger2.showMessage(((PhoneVerifyDialog)target).binding.root.getContext(), error.getMessage());
        }
    }

    /**
     * Together with a, h and g, reads straight from the ContentInfo target that the kind-29
     * constructor stores.
     */
    @Override
    public int f() {
        return ((ContentInfo)target).getFlags();
    }

    @Override
    public ClipData a() {
        return ((ContentInfo)target).getClip();
    }

    @Override
    public int h() {
        return ((ContentInfo)target).getSource();
    }

    @Override
    public ContentInfo g() {
        return (ContentInfo)target;
    }

    /**
     * Posts p_2 built with 0 through the target's b field, so the work runs later rather than
     * inside this callback.
     */
    @Override
    public void l() {
        t_2 playerImplInternal = ((t_2)target);
        playerImplInternal.b.post(new p_2(playerImplInternal, 0));
    }

    /**
     * Same as l but posts p_2 built with 1.
     */
    @Override
    public void d() {
        t_2 playerImplInternal = ((t_2)target);
        playerImplInternal.b.post(new p_2(playerImplInternal, 1));
    }

    /**
     * Builds a new j on every call from the Context in the G8.i target's a field, so callers never
     * share an instance through this method.
     */
    @Override public Object get() {
        return new j((Context)((G8.i)target).a,
                "com.google.android.datatransport.events",
                j.d);
    }

    public void onChange(G0.e_2 listener) {}

    public void release(G0.e_2 listener) {}

    /**
     * Reports no support for any value.
     */
    public boolean supports(String value) {
        return false;
    }

    /**
     * Only the enabled case calls a with the index; a disabled index leaves the target unchanged,
     * though a null target still throws at getClass.
     */
    public void applyIndex(int index, boolean enabled) {
        W4.f_2 r = (W4.f_2)target;
        if (enabled) {
            r.a(index);
            return;
        }
        r.getClass();
    }

    /**
     * Returns a user-readable string describing the track.
     */
    public String getLanguageLabel(G_2 format) {
        // Language name and role names are joined first; the format's b field is used only when
        // both are empty, and an empty b gives an empty string rather than null.
        String languageLabel = getLabel(format);

        String label =
                joinNonEmpty(
                        languageLabel,
                        getRoleFlagsLabel(format));
        if (TextUtils.isEmpty(label)) {
            String name = format.b;
            label = !TextUtils.isEmpty(name) ? name : "";
        }
        return label;
    }

    /**
     * Returns the language name or an empty string, never null.
     */
    private String getLabel(G_2 format) {
        String languageLabel = getLanguageName(format);
        String labelString = "";
        if (!TextUtils.isEmpty(languageLabel)) {
            labelString = languageLabel;
        }
        return labelString;
    }

    /**
     * Skips empty items and folds the rest pairwise through a format string from the Resources
     * target; e.g. items "English", "", "Commentary" give getString(id, "English", "Commentary"),
     * and a further nonempty item joins onto that result. Items must not be null.
     */
    public String
    joinNonEmpty(String... items)
    {
            String joined = "";
            for (String item : items) {
                if (item.length() > 0) {
                    joined =
                            TextUtils.isEmpty(joined) ?
                                    item :
                                    ((Resources)target).getString(
                                            2132083106,
                                            joined,
                                            item);
                }
            }
            return joined;
        }

    /**
     * Returns an empty string for a missing, empty or "und" code; otherwise the locale's display
     * name with its first code point upper-cased.
     */
    private String getLanguageName(G_2 format) {
        String languageLabel = "";
        String language = format.c;
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            // The value read into sdkInt picks the path: at 21 or above the code is parsed as a
            // language tag, below that it goes to the Locale constructor; at 24 or above the
            // DISPLAY category default is used.
            int sdkInt = W4.E_2.a;
            Locale languageLocale =
                    sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            languageLabel = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Capitalize the first code point
                    int cpEnd = languageLabel.offsetByCodePoints(0, 1);
                    // Working by code point keeps a surrogate pair together; any
                    // IndexOutOfBoundsException leaves the name as it was.
                    languageLabel =
                            languageLabel.substring(0, cpEnd).toUpperCase(displayLocale)
                                    + languageLabel.substring(cpEnd);
                } catch (IndexOutOfBoundsException e) { /* do nothing */ }
            } else {
                languageLabel = "";
            }
        }
        return languageLabel;
    }

    /**
     * Tests bits 2, 4 and 8 and then mask 0x440 in that order, joining one resource string per
     * match; e.g. flags 6 join the strings for bits 2 and 4. Mask 0x440 matches if either of its
     * two bits is set, and its string is added once.
     */
    public String getRoleFlagsLabel(G_2 format) {
        int roleFlags = format.e;
        String roleFlagsString = "";
        if ((roleFlags & 2) != 0) {
            roleFlagsString = ((Resources)target).getString(2132083110);
        }
        if ((roleFlags & 4) != 0) {
            roleFlagsString =
                    joinNonEmpty(roleFlagsString, ((Resources)target).getString(2132083113));
        }
        if ((roleFlags & 8) != 0) {
            roleFlagsString =
                    joinNonEmpty(roleFlagsString, ((Resources)target).getString(2132083112));
        }
        if ((roleFlags & 0x440) != 0) {
            return joinNonEmpty(roleFlagsString, ((Resources)target).getString(2132083111));
        }
        return roleFlagsString;
    }

    /**
     * Always null; callers must cope with no initializer.
     */
    public A0.b_2 getInitializer() {
        return null;
    }

    /**
     * Unchecked cast, so a target of another type throws ClassCastException here.
     */
    public G0.c_2 getTargetValue() {
        return (G0.c_2) target;
    }

    /**
     * Reports success for the first non-null item only, wrapped in a u_2 with the z_2 target's a
     * and b fields; a null or empty list reports failure 80001.
     */
    @Override public void onADLoaded(List list) {
        z_2 adLoader = ((z_2)target);
        if (list != null && list.size() > 0) {
            for (Object mAdData : list) {
                NativeUnifiedADData adData = (NativeUnifiedADData) mAdData;
                if (adData != null) {
                    adLoader.d.notifyAdSuccess(new u_2(adLoader, adData, adLoader.a, adLoader.b), adLoader.b);
                    break;
                }
            }
            return;
        }
        adLoader.d.notifyAdFailed(80001, "load list is empty");
    }

    /**
     * Kind 18 forwards the error to the z_2 target's d field, using code 80001 when the error is
     * null; other kinds treat target as b0.
     */
    @Override public void onNoAD(AdError arg) {
        switch (kind) {
            case 18: {
                z_2 adLoader = ((z_2)target);
                if (arg != null) {
                    adLoader.d.notifyAdFailed(arg.getErrorCode(), arg.getErrorMsg());
                } else {
                    adLoader.d.notifyAdFailed(80001, "error is null");
                }
                break;
            }
            default: {
                b0 adapter = ((b0)target);
                if (arg != null) {
                    MediationApiLog.i("TMe", "GdtSplashLoader onNoAD err_code:" + arg.getErrorCode() + "  msg:" + arg.getErrorMsg());
                    // Codes 4004 and 4005 are not reported as load failures; they go into a bundle
                    // under keys 8014 and 8015 sent through mGMAd.apply, while any other code goes
                    // to notifyAdFailed.
                    if (arg.getErrorCode() == 4004 || arg.getErrorCode() == 4005) {
                        SparseArray<Object> callbackArgs = new SparseArray<>();
                        callbackArgs.put(-99999987, 1017);
                        callbackArgs.put(-99999985, Void.class);
                        callbackArgs.put(8014, arg.getErrorCode());
                        callbackArgs.put(8015, arg.getErrorMsg());
                        adapter.mGMAd.apply(callbackArgs);
                    } else {
                        adapter.c.notifyAdFailed(arg.getErrorCode(), arg.getErrorMsg());
                    }
                } else {
                    MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ");
                    adapter.c.notifyAdFailed(80001, "暂无广告");
                }
                break;
            }
        }
    }

    @Override public void onADExposure() {
        MediationApiLog.i("TMe", "GdtSplashLoader onADExposure");
        MediationBaseAdBridge adapter = (b0)target;
        if (adapter.mGMAd != null) {
            // Every bundle in this class pairs key -99999987 with a numeric code and key -99999985
            // with Void.class; only the code and any extra entries change between callbacks.
            SparseArray<Object> callbackArgs = new SparseArray<>();
            callbackArgs.put(-99999987, 1008);
            callbackArgs.put(-99999985, Void.class);
            adapter.mGMAd.apply(callbackArgs);
        }
    }

    @Override public void onADStatusChanged() {}

    /**
     * Kind 17 notifies the W6.h_2 target, kind 20 sends 1009 through the b0 target's mGMAd when
     * present, and other kinds log and call a() on an m_2 target.
     */
    @Override public void onADClicked() {
        switch (kind) {
            case 17:
                ((W6.h_2)target).notifyOnClickAd();
                break;
            case 20: {
                MediationApiLog.i("TMe", "GdtSplashLoader onADClicked");
                MediationBaseAdBridge adapter = (b0)target;
                if (adapter.mGMAd != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 1009);
                    callbackArgs.put(-99999985, Void.class);
                    adapter.mGMAd.apply(callbackArgs);
                }
                break;
            }
            default:
                n8.d_2.a("onADClicked");
                ((m_2)target).a();
        }
    }

    /**
     * Kind 17 notifies the W6.h_2 target; other kinds send 60009 through the m_2 target's b field
     * when set.
     */
    @Override public void onADExposed() {
        switch (kind) {
            case 17:
                ((W6.h_2)target).notifyOnShowAd();
                break;
            default: {
                n8.d_2.a("onADExposed");
                m_2 adLoader = (m_2)target;
                if (adLoader.b != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 60009);
                    callbackArgs.put(-99999985, Void.class);
                    adLoader.b.apply(callbackArgs);
                }
                break;
            }
        }
    }

    @Override public void onADPresent() {}
    @Override public void onADTick(long safety) {MediationApiLog.i("TMe", "GdtSplashLoader onADTick");}
    /**
     * Sends 1011 when mGMAd is set; with a null mGMAd the event is dropped.
     */
    @Override public void onADDismissed() {
        MediationApiLog.i("TMe", "GdtSplashLoader onADDismissed");
        MediationBaseAdBridge adapter = (b0)target;
        if (adapter.mGMAd != null) {
            SparseArray<Object> callbackArgs = new SparseArray<>();
            callbackArgs.put(-99999987, 1011);
            callbackArgs.put(-99999985, Void.class);
            adapter.mGMAd.apply(callbackArgs);
        }
    }

    /**
     * Logs, then calls a() on a Z1.d_2 target.
     */
    @Override public void onVideoClicked() {
        n8.d_2.a("onVideoCompleted");
        ((Z1.d_2)target).a();
    }

    /**
     * Sends 60005 through the Z1.d_2 target's b field when set; onVideoComplete's default branch
     * sends the same code through a Z1.j target's c field.
     */
    @Override public void onVideoCompleted() {
        n8.d_2.a("onVideoCompleted");
        Z1.d_2 adLoader = (Z1.d_2)target;
        if (adLoader.b != null) {
            SparseArray<Object> callbackArgs = new SparseArray<>();
            callbackArgs.put(-99999987, 60005);
            callbackArgs.put(-99999985, Void.class);
            adLoader.b.apply(callbackArgs);
        }
    }

    @Override public void onCancel() {}

    @Override public void onVideoInit() {}

    /**
     * Kind 19 needs both mGMAd and a non-null error and adds the message and code under 8015 and
     * 8014; kind 23 and the default wrap the error, possibly null, in a Z1.i under key 50006 and
     * differ only in target type and field, Z1.d_2.b versus Z1.j.c.
     */
    @Override public void onVideoError(AdError error) {
        switch (kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError");
                MediationBaseAdBridge adapter = (H_2)target;
                if (adapter.mGMAd != null && error != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 1021);
                    callbackArgs.put(-99999985, Void.class);
                    callbackArgs.put(8015, error.getErrorMsg());
                    callbackArgs.put(8014, error.getErrorCode());
                    adapter.mGMAd.apply(callbackArgs);
                }
                break;
            }
            case 23: {
                n8.d_2.a("onVideoError adError = " + error);
                Z1.d_2 adLoader = (Z1.d_2)target;
                if (adLoader.b != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 60010);
                    callbackArgs.put(-99999985, Void.class);
                    callbackArgs.put(50006, new Z1.i(error));
                    adLoader.b.apply(callbackArgs);
                }
                break;
            }
            default: {
                n8.d_2.a("onVideoError adError = " + error);
                Z1.j adLoader = (Z1.j)target;
                if (adLoader.c != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 60010);
                    callbackArgs.put(-99999985, Void.class);
                    callbackArgs.put(50006, new Z1.i(error));
                    adLoader.c.apply(callbackArgs);
                }
                break;
            }
        }
    }

    @Override public void onVideoPageOpen() {}
    @Override public void onVideoPageClose() {}

    /**
     * Kind 19 sends 1026 through the H_2 target's mGMAd; other kinds send 60005 through a Z1.j
     * target's c field.
     */
    @Override public void onVideoComplete() {
        switch (kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete");
                MediationBaseAdBridge adapter = (H_2)target;
                if (adapter.mGMAd != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 1026);
                    callbackArgs.put(-99999985, Void.class);
                    adapter.mGMAd.apply(callbackArgs);
                }
                break;
            }
            default: {
                n8.d_2.a("onVideoComplete");
                Z1.j adLoader = (Z1.j)target;
                if (adLoader.c != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 60005);
                    callbackArgs.put(-99999985, Void.class);
                    adLoader.c.apply(callbackArgs);
                }
                break;
            }
        }
    }

    @Override public void onVideoLoading() {}
    @Override public void onVideoReady() {}
    @Override public void onVideoReady(long safety) {}
    @Override public void onVideoLoaded(int safety) {}

    /**
     * Only kind 23 acts, sending 60018; kind 19 and every other kind return without touching
     * target.
     */
    @Override public void onVideoStart() {
        switch (kind) {
            case 19:
                break;
            case 23: {
                n8.d_2.a("onVideoStart");
                Z1.d_2 adLoader = (Z1.d_2)target;
                if (adLoader.b != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 60018);
                    callbackArgs.put(-99999985, Void.class);
                    adLoader.b.apply(callbackArgs);
                }
                break;
            }
            default:
                return;
        }
    }

    /**
     * Unlike onVideoStart and onVideoPause this does not check kind, so any instance reaching it
     * must hold a Z1.d_2 target.
     */
    @Override public void onVideoResume() {
        n8.d_2.a("onVideoResume");
        Z1.d_2 adLoader = (Z1.d_2)target;
        if (adLoader.b != null) {
            SparseArray<Object> callbackArgs = new SparseArray<>();
            callbackArgs.put(-99999987, 60020);
            callbackArgs.put(-99999985, Void.class);
            adLoader.b.apply(callbackArgs);
        }
    }

    /**
     * Only kind 23 acts, sending 60019.
     */
    @Override public void onVideoPause() {
        switch (kind) {
            case 19:
                break;
            case 23: {
                n8.d_2.a("onVideoPause");
                Z1.d_2 adLoader = (Z1.d_2)target;
                if (adLoader.b != null) {
                    SparseArray<Object> callbackArgs = new SparseArray<>();
                    callbackArgs.put(-99999987, 60019);
                    callbackArgs.put(-99999985, Void.class);
                    adLoader.b.apply(callbackArgs);
                }
                break;
            }
            default:
                return;
        }
    }

    @Override public void onVideoStop() {}
    @Override public void y(b4.p_2 seekMap) {}
    /**
     * Passes 0 and the item to onMenuItemSelected on the object at the K_2 target's b.a and
     * returns its answer as the handled flag.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {return (((K_2)target).b.a.onMenuItemSelected(0, item));}

    @Override
    public void onResult(ArrayList result) {
        // Only the first picked item is used; firstOrNull gives null for an empty list, which
        // takes the no-change path.
        LocalMedia localMedia = (LocalMedia) CollectionsKt.firstOrNull(result);
        ExtractSubtitlesActivity vt = ((ExtractSubtitlesActivity)target);
        // A null pick changes nothing. A new pick resets currentJob and the held transcription along
        // with the video.
        if (localMedia != null) {
            vt.currentJob = null;
            // The path is parsed as a URI, so the shown name is its last segment; e.g. a path
            // ending in /DCIM/clip.mp4 shows clip.mp4.
            vt.videoUri = Uri.parse(localMedia.getPath());
            Uri vu = vt.videoUri;
            vt.setSelectedVideoName(vu.getLastPathSegment());
            vt.getViewModel().subtitleText = null;
            return;
        }
        int defaultState = ExtractSubtitlesActivity.DEFAULT_STATE;
    }

    /**
     * Kind 2 reports the load to the B4.i target's r field through i, passing the loadable's c and
     * unset times; other kinds only cast the loadable, so one of another type throws.
     */
    @Override
    public void p(V4.F_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        switch (kind) {
            case 2: {
                L_2 timeLoadable = (L_2) loadable;
                B4.i source = (B4.i) target;
                source.getClass();
                Object idSource = y4.q.a;
                long loadTaskId = timeLoadable.a;
                Uri uri = timeLoadable.d.c;
                y4.q loadEventInfo = new y4.q();
                source.n.getClass();
                source.r.i(loadEventInfo, timeLoadable.c, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                return;
            }
            default: {
                F4.f_2 dataLoadable = (F4.f_2) loadable;
                return;
            }
        }
    }

    /**
     * Returns the shared value in u0.f_2.a, not a fresh UUID.
     */
    public UUID getUuid() {return u0.f_2.a;}

    /**
     * Returns the c field of the r_2 at index in the target's e list; type is ignored, and a null
     * entry throws at getClass.
     */
    @Override public b4.s_2 r(int index, int type) {
        r_2 track = (r_2)((t_2)target).e.get(index);
        track.getClass();
        return track.c;
    }

    /**
     * Kind 29 prints the wrapped ContentInfo inside ContentInfoCompat{...}; other kinds use
     * Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 29:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Always returns 1; no field is read.
     */
    public int getState() {
        return 1;
    }

    /**
     * Kind 2 reports the error through the B4.i target's r field, logs it, calls v(true) and
     * returns V4.I_2.e; other kinds record the error on the t_2 target and return V4.I_2.e unless
     * a retry applies.
     */
    @Override
    public B1.f_2 x(V4.F_2 loadable, IOException error, int errorCount) {
        switch (kind) {
            case 2: {
                L_2 timeLoadable = (L_2) loadable;
                B4.i source = (B4.i) target;
                source.getClass();
                Object idSource = y4.q.a;
                long loadTaskId = timeLoadable.a;
                Uri uri = timeLoadable.d.c;
                y4.q loadEventInfo = new y4.q();
                source.r.o(loadEventInfo, timeLoadable.c, error, true);
                source.n.getClass();
                W4.a_2.t("DashMediaSource", "Failed to resolve time offset.", error);
                source.v(true);
                return V4.I_2.e;
            }
            default: {
                F4.f_2 dataLoadable = (F4.f_2) loadable;
                t_2 playerImplInternal = ((t_2)target);
                // With s false the raw error goes to k; with s true a BindException cause may
                // retry, and any other cause is wrapped with the loadable's URI into l.
                if (!playerImplInternal.s) {
                    playerImplInternal.k = error;
                } else if (error.getCause() instanceof BindException) {
                    // Retry a limited number of times while the port is still bound
                    if (playerImplInternal.u++ < 3) {
                        // u is read before it is incremented, so values 0, 1 and 2 retry and the
                        // fourth BindException, at u = 3, falls through to V4.I_2.e; u is not
                        // reset here.
                        return V4.I_2.d;
                    }
                } else {
                    String uriString = dataLoadable.b.b.toString();
                    playerImplInternal.l = new B4.c_2(uriString, error);
                }
                return V4.I_2.e;
            }
        }
    }

    /**
     * Load completion. Kind 2 records the load, stores in M the loadable's f, which must be a
     * Long, minus elapsedRealtimeMs, e.g. 1000500 minus 1000000 gives 500, then calls v(true).
     */
    @Override
    public void z(V4.F_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        switch (kind) {
            case 2: {
                L_2 timeLoadable = (L_2) loadable;
                B4.i source = (B4.i) target;
                source.getClass();
                Object idSource = y4.q.a;
                long loadTaskId = timeLoadable.a;
                Uri uri = timeLoadable.d.c;
                y4.q loadEventInfo = new y4.q();
                source.n.getClass();
                source.r.k(loadEventInfo, timeLoadable.c);
                source.M = (Long) timeLoadable.f - elapsedRealtimeMs;
                source.v(true);
                return;
            }
            default: {
                F4.f_2 dataLoadable = (F4.f_2) loadable;
                t_2 playerImplInternal = ((t_2)target);
                // When n() is non-zero, the r_2 whose a.b is this very loadable by reference gets
                // a(), and d.n is set to 1 even if no wrapper matched; otherwise t_2.d runs only
                // while v is false.
                if (playerImplInternal.n() != 0L) {
                    int index = 0;
                    while (index < playerImplInternal.e.size()) {
                        r_2 wrapper = (r_2) playerImplInternal.e.get(index);
                        if (wrapper.a.b == dataLoadable) {
                            wrapper.a();
                            break;
                        }
                        ++index;
                    }
                    playerImplInternal.d.n = 1;
                    return;
                }
                if (!playerImplInternal.v) {
                    t_2.d(playerImplInternal);
                }
                return;
            }
        }
    }
}
