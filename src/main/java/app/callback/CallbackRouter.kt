/*
 * Implements many unrelated callback and factory interfaces in one class and routes each call by
 * the integer kind, acting on whatever object is stored in target: ad SDK events, account HTTP
 * results, bottom-navigation selection, action-mode window insets, codec adapter creation, caption
 * descriptor parsing, clock-offset updates and a Flow. Most methods cast target to the type their
 * kind expects, so a router must only receive callbacks that match what it holds, or the cast
 * throws ClassCastException. The secondary constructors and the companion factory fill target
 * themselves for the audio-attributes, list, Flow-block and collection-info kinds, while other
 * callers pass target and kind directly. Many ad events are packed into a SparseArray under fixed
 * integer keys and handed to a bridge's apply, and are dropped when that bridge is null. Apart
 * from target, methods share state only through the objects they mutate, such as the banner's
 * callbackHandled flag and the activity's counter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callback

import accessibility.ViewCommand
import android.content.Context
import android.graphics.Rect
import android.media.AudioAttributes
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.ads.adapter.ResultCallback as HttpCallback
import app.logging.Logger2
import app.mine.account.PhoneVerifyDialog
import account.ui.VerifyCodeLoginFragment
import asynccodec.AsyncAdapterFactory
import audio.AudioApi29
import audio.AudioApi32
import audio.AudioSettings
import codecconfig.CodecConfiguration
import com.torroro.rag.model.bean.HttpBean
import com.torroro.rag.model.bean.HttpBeanAccountInfo
import com.torroro.rag.model.bean.HttpBeanUserInfo
import com.torroro.rag.model.util.UserInfoCallback as AccountInfoCallback
import com.torroro.rag.view.login.ForgotPasswordFragment
import com.torroro.rag.view.rallelor.RalleLorActivity
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import common.CommonHelpers
import dash.DashSource
import dashmedia.MediaDashSource
import events.EventCallback
import exoutil.DeviceInfo
import exoutil.SntpTime
import format.MimeTypeUtil
import format.TrackFormat
import format.TrackFormatBuilder
import gdt.GdtBannerAd
import gdt.GdtFullVideoAd
import gdt.GdtNativeAd
import gdtad.AdErrorWrapper
import gdtad.ExpressVideoAd
import gdtad.FeedAd
import gdtad.RewardAd
import graphs.GraphUtils
import java.io.IOException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.HandlerThreadSupplier
import mediautil.ByteReader
import mediautil.MediaLog
import mediautil.MediaUtil
import menu.ActionMenu
import menu.ActionMenuCallback
import names.DestinationNames
import nav.ActivityDestination
import nav.NavigationController
import nav.NavigationOptions
import navimpl.ContextProvider
import shape.AdjustedCorner
import shape.Corner
import shape.MaterialShape
import shape.RelativeCorner
import support.AdHelpers
import synccodec.SynchronousAdapterFactory
import timesync.NetworkTime
import viewutil.ViewUtilsApi29
import viewutil.ViewUtilsCompat

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] holds the object it acts on.
 */
class CallbackRouter(@JvmField var target: Any?, @JvmField val kind: Int) : HttpCallback, EventCallback,
    AccountInfoCallback, CodecAdapterFactory, ActionMenuCallback, NativeADMediaListener,
    UnifiedBannerADListener, ADRewardListener, ViewCommand, NativeADEventListener, NativeExpressMediaListener,
    Flow<Any?>, OnApplyWindowInsetsListener {

    /**
     * For express video errors, the bridge, when present, receives a SparseArray with fixed keys
     * plus the error wrapped in AdErrorWrapper; with no bridge the error is only logged.
     */
    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
        CommonHelpers.log("onVideoError nativeExpressADView = $view adError = $error")
        val ad = target as ExpressVideoAd
        if (ad.bridge != null) {
            val array = SparseArray<Any>()
            array.put(-99999987, 60010)
            array.put(-99999985, Void::class.java)
            array.put(50006, AdErrorWrapper(error))
            ad.bridge.apply(array)
        }
    }

    /**
     * The plain video lifecycle callbacks without a view either do nothing or forward straight to
     * the matching notify method of the held GdtNativeAd.
     */
    override fun onVideoInit() {}

    override fun onVideoLoading() {}

    override fun onVideoPause() {
        (target as GdtNativeAd).notifyOnVideoPause()
    }

    override fun onVideoReady() {}

    override fun onVideoStart() {
        (target as GdtNativeAd).notifyOnVideoStart()
    }

    /**
     * Builds platform AudioAttributes from the settings and stores the result as target under kind
     * 20; capture policy is set only from SDK 29 and spatialization behaviour only from SDK 32, so
     * on SDK 30 the first applies and the second is skipped.
     */
    constructor(settings: AudioSettings) : this(null, 20) {
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
            .setUsage(settings.usage)
        val sdkInt = DeviceInfo.SDK_INT
        if (sdkInt >= 29) {
            AudioApi29.setAllowedCapturePolicy(builder, settings.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioApi32.setSpatializationBehavior(builder, settings.spatializationBehavior)
        }
        target = builder.build()
    }

    /**
     * The view-based express video callbacks here do nothing; only onVideoError and
     * onVideoComplete with a view report to the bridge.
     */
    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    /**
     * A non-null error passes its own code and message; a null error is still reported, using the
     * fixed code 80004 and the literal message, so the ad hears of the failure in both cases.
     */
    override fun onVideoError(error: AdError?) {
        val ad: MediationNativeAd = target as GdtNativeAd
        if (error != null) {
            ad.notifyOnVideoError(error.errorCode, error.errorMsg)
            return
        }
        ad.notifyOnVideoError(80004, "error is null")
    }

    /**
     * Only kind 16 starts with a fresh CopyOnWriteArrayList as target; every other kind passed
     * here starts with a null target.
     */
    constructor(kind: Int) : this(if (kind == 16) CopyOnWriteArrayList<Any>() else null, kind)

    /**
     * Stores the suspending block as target with kind 26; collect later casts it back and runs it
     * against each collector.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 26)

    companion object {
        // Wraps a platform CollectionInfo as kind 15; the parameters arrive as rows, columns,
        // selectionMode, hierarchical, but obtain takes hierarchical before selectionMode, so the
        // last two are swapped on the call.
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): CallbackRouter {
            return CallbackRouter(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 15
            )
        }
    }

    private fun onMenuModeIgnored(menu: ActionMenu) {}

    /**
     * Kind 14 ignores mode changes. Other kinds treat target as the action bar wrapper: when the
     * nested check returns true the panel with id 108 is closed, otherwise it is opened only if
     * onPreparePanel(0, null, menu) accepts the menu.
     */
    override fun onMenuModeChange(menu: ActionMenu) {
        when (kind) {
            14 -> {}
            else -> {
                val actionBar = target as androidx.appcompat.app.K_2
                val overflowShowing = actionBar.a.a.o()
                val windowCallback = actionBar.b
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menu)
                } else if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu)
                }
            }
        }
    }

    /**
     * Any status other than the string "0" counts as VIP, so "1" gives true and "0" gives false;
     * the flag is persisted in the default MMKV instance under "is_vip" before the activity is
     * touched.
     */
    override fun onUserInfo(userInfo: HttpBeanUserInfo, accountInfo: HttpBeanAccountInfo) {
        val isVip = "0" != accountInfo.status
        MMKV.defaultMMKV().encode("is_vip", isVip)
        val activity = target as RalleLorActivity
        // The watermark is drawn for a member who is not VIP.
        activity.supportsHardwareDecode = !isVip
        // This method and onError decrement the same counter; the provider's value is dismissed
        // only by the call that brings it to exactly zero, so with two pending results the second
        // to finish closes it.
        if (--activity.mosaicLevel == 0) {
            activity.nextFrameProvider.value.dismiss()
        }
    }

    /**
     * The step back is computed from the view passed in but applied to the pager reached through
     * target; with currentItem 3 the target pager smooth-scrolls to item 2. Nothing moves when
     * that pager has user input disabled, yet the command still returns true.
     */
    override fun perform(view: View): Boolean {
        val index = (view as ViewPager2).currentItem - 1
        val pager = (target as com.google.firebase.messaging.s_2).e as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItemInternal(index, true)
        }
        return true
    }

    /**
     * Only kind 14 handles selection, using the bottom navigation's selected listener to reach the
     * NavigationController; other kinds return false, and kind 14 also returns false when no
     * listener is set.
     */
    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        var handled = false
        when (kind) {
            14 -> {
                val listener = (target as BottomNavigationView).selectedListener
                if (listener != null) {
                    val selectionListener = listener as ItemSelectedListener
                    val navController = selectionListener.target as NavigationController
                    val controllerImpl = navController.impl
                    // Both the current destination and its parent must exist; the !! assertions
                    // throw NullPointerException otherwise.
                    val currentDestination = controllerImpl.currentDestination()!!
                    val parent = currentDestination.parent!!
                    val enterAnim: Int
                    val exitAnim: Int
                    val popEnterAnim: Int
                    val popExitAnim: Int
                    // The four animation resource ids are chosen by whether the item id resolves,
                    // in the current parent graph, to an ActivityDestination; any other or missing
                    // node takes the second set.
                    if (parent.findNode(item.itemId) is ActivityDestination) {
                        enterAnim = 2130772046
                        exitAnim = 2130772047
                        popEnterAnim = 2130772048
                        popExitAnim = 2130772049
                    } else {
                        enterAnim = 2130837565
                        exitAnim = 2130837566
                        popEnterAnim = 2130837567
                        popExitAnim = 2130837568
                    }
                    val popUpToId: Int
                    val saveState: Boolean
                    // Items whose order has neither of the bits in 0x30000 set pop up to the
                    // graph's start destination and save state; for order 0x10000 the mask is
                    // nonzero, so popUpTo is -1 and no state is saved.
                    if ((item.order and 0x30000) == 0) {
                        popUpToId = GraphUtils.findStartDestination(controllerImpl.graph()).destinationImpl.id
                        saveState = true
                    } else {
                        popUpToId = -1
                        saveState = false
                    }
                    val options = NavigationOptions(
                        true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim
                    )
                    try {
                        navController.navigate(item.itemId, null, options)
                        val destination = controllerImpl.currentDestination()
                        if (destination != null && CommonHelpers.matchesDestination(item.itemId, destination)) {
                            return handled
                        }
                    } catch (e: IllegalArgumentException) {
                        // An item that cannot be reached from the current destination makes
                        // navigate throw IllegalArgumentException; it is logged at info level with
                        // the item's display name and not rethrown.
                        Log.i(
                            "NavigationUI",
                            "Ignoring onNavDestinationSelected for MenuItem " +
                                "${DestinationNames.getDisplayName(ContextProvider(navController.context, 0), item.itemId)}" +
                                " as it cannot be found from the current destination ${controllerImpl.currentDestination()}",
                            e
                        )
                    }
                    handled = true
                }
                return handled
            }
            else -> return false
        }
    }

    /**
     * A RelativeCorner passes through unchanged; any other corner is wrapped with the negated
     * stroke inset of the held MaterialShape, so an inset of 2 produces AdjustedCorner(-2,
     * corner).
     */
    fun adjustCorner(corner: Corner): Corner {
        if (corner is RelativeCorner) {
            return corner
        }
        return AdjustedCorner(-(target as MaterialShape).strokeInset(), corner)
    }

    /**
     * Walks the descriptor bytes as tag/length records and returns the list in target unless a
     * tag-134 record is found; each such record replaces the result with a fresh list of its
     * services, so only the last one counts.
     */
    fun closedCaptionFormats(info: ElementaryStreamInfo): List<*> {
        val reader = ByteReader(info.descriptorBytes as ByteArray)
        var formats = target as List<*>
        // An empty descriptor array skips the loop entirely and the list held in target is
        // returned unchanged.
        while (reader.bytesLeft() > 0) {
            val descriptorTag = reader.readUnsignedByte()
            val descriptorLength = reader.readUnsignedByte()
            // Jumping to this position after each record skips unknown tags and any bytes the
            // inner parsing left unread.
            val nextDescriptorPosition = reader.position + descriptorLength
            // Closed caption service descriptor
            if (descriptorTag == 134) {
                val list = ArrayList<TrackFormat>()
                formats = list
                // Only the low five bits hold the service count, so a byte of 0xE3 yields 3
                // services and at most 31 are read.
                val numberOfServices = reader.readUnsignedByte() and 0x1f
                for (service in 0 until numberOfServices) {
                    val language = reader.readString(3, StandardCharsets.UTF_8)
                    val captionTypeByte = reader.readUnsignedByte()
                    // Bit 7 selects the digital form: 0x85 gives a digital service on channel 5
                    // from the low six bits, while 0x05 gives the analog form with the channel
                    // fixed at 1.
                    val isDigital = (captionTypeByte and 0x80) != 0
                    val accessibilityChannel: Int
                    val mimeType: String
                    if (isDigital) {
                        accessibilityChannel = captionTypeByte and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        accessibilityChannel = 1
                    }
                    // After the caption type come a flags byte and one skipped byte; for digital
                    // services only, bit 6 of the flags picks a single-byte initialization value
                    // of 1, else 0, and analog services carry none.
                    val flags = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    val initializationData: List<ByteArray>?
                    if (isDigital) {
                        val wideAspectRatio = (flags.toInt() and 0x40) != 0
                        initializationData =
                            Collections.singletonList(if (wideAspectRatio) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        initializationData = null
                    }
                    val builder = TrackFormatBuilder()
                    builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                    builder.language = language
                    builder.accessibilityChannel = accessibilityChannel
                    builder.initializationData = initializationData
                    list.add(TrackFormat(builder))
                }
            }
            reader.setPosition(nextDescriptorPosition)
        }
        return formats
    }

    /**
     * Kind 1 reads SntpTime and any other kind reads NetworkTime; each reads the flag and offset
     * together under that clock's lock, stores the offset, or the fixed negative constant when the
     * clock is not initialized, on the source, and reprocesses its manifest.
     */
    fun onSntpInitialized() {
        when (kind) {
            1 -> {
                val source = target as DashSource
                val offset = synchronized(SntpTime.LOCK) {
                    if (SntpTime.initialized) SntpTime.elapsedRealtimeOffsetMs else -9223372036854775807L
                }
                source.elapsedRealtimeOffsetMs = offset
                source.processManifest(true)
            }
            else -> {
                val source = target as MediaDashSource
                val offset = synchronized(NetworkTime.LOCK) {
                    if (NetworkTime.initialized) NetworkTime.elapsedRealtimeOffsetMs else -9223372036854775807L
                }
                source.elapsedRealtimeOffsetMs = offset
                source.processManifest(true)
            }
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // Below SDK 31 the synchronous adapter is used unless target is a non-null Context on SDK
        // 28 or higher whose package manager reports the named TV-screen feature; SDK 31 and above
        // always go asynchronous. So SDK 29 without the feature is synchronous and SDK 29 with it
        // is asynchronous.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < 31) {
            val context = target as Context?
            if (context == null || sdkInt < 28 ||
                !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
            ) {
                return SynchronousAdapterFactory(5).createAdapter(configuration)
            }
        }
        // The track type from the format's sample MIME type is logged and given to both
        // handler-thread suppliers, which differ only in their second argument, 0 or 1.
        val trackType = MimeTypeUtil.getTrackType((configuration.format as TrackFormat).sampleMimeType)
        MediaLog.info(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.getTrackTypeString(trackType)
        )
        val factory = AsyncAdapterFactory(HandlerThreadSupplier(trackType, 0), HandlerThreadSupplier(trackType, 1))
        factory.enabled = true
        return factory.createAdapter(configuration)
    }

    /**
     * Failure path for the same account request: it decrements the counter onUserInfo uses without
     * touching the VIP flag, so a failed request still lets the counter reach zero.
     */
    override fun onError(message: String) {
        val activity = target as RalleLorActivity
        if (--activity.mosaicLevel == 0) {
            activity.nextFrameProvider.value.dismiss()
        }
    }

    /**
     * Each collect wraps the downstream collector in SafeCollector bound to the current coroutine
     * context and runs the stored block with it as receiver; releaseIntercepted in finally runs
     * whether the block completes, throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Kind 18 reports the click to the banner's mediation ad through a SparseArray event when one
     * exists; any other kind logs and tells the held FeedAd directly.
     */
    override fun onADClicked() {
        when (kind) {
            18 -> {
                val bridge: MediationBaseAdBridge = target as GdtBannerAd
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any>()
                    AdHelpers.putEvent(1009, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
            }
            else -> {
                CommonHelpers.log("onADClicked")
                (target as FeedAd).notifyClicked()
            }
        }
    }

    /**
     * Close, exposure and left-application events follow the same pattern with their own event
     * codes, and are dropped silently while mGMAd is null.
     */
    override fun onADClosed() {
        val bridge: MediationBaseAdBridge = target as GdtBannerAd
        if (bridge.mGMAd != null) {
            val array = SparseArray<Any>()
            AdHelpers.putEvent(1014, array, -99999987, -99999985, Void::class.java)
            bridge.mGMAd.apply(array)
        }
    }

    override fun onADError(error: AdError?) {}

    /**
     * Unlike onADExposure, this path targets a FeedAd and posts to its bridge.
     */
    override fun onADExposed() {
        CommonHelpers.log("onADExposed")
        val ad = target as FeedAd
        if (ad.bridge != null) {
            val array = SparseArray<Any>()
            AdHelpers.putEvent(60009, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    override fun onADExposure() {
        val bridge: MediationBaseAdBridge = target as GdtBannerAd
        if (bridge.mGMAd != null) {
            val array = SparseArray<Any>()
            AdHelpers.putEvent(1008, array, -99999987, -99999985, Void::class.java)
            bridge.mGMAd.apply(array)
        }
    }

    override fun onADLeftApplication() {
        val bridge: MediationBaseAdBridge = target as GdtBannerAd
        if (bridge.mGMAd != null) {
            val array = SparseArray<Any>()
            AdHelpers.putEvent(1016, array, -99999987, -99999985, Void::class.java)
            bridge.mGMAd.apply(array)
        }
    }

    /**
     * callbackHandled is shared with onNoAD, so only the first of the two callbacks to arrive
     * reaches the loader; later ones are ignored.
     */
    override fun onADReceive() {
        val banner = target as GdtBannerAd
        if (!banner.callbackHandled) {
            banner.callbackHandled = true
            val bannerView: UnifiedBannerView? = banner.bannerView
            val loader = banner.loader
            if (bannerView != null) {
                // With client bidding a non-positive eCPM is recorded as 0.0, so -1 becomes 0.0
                // and 150 becomes 150.0; multi bidding records the level instead. Neither is set
                // when the banner view is null, though success is still notified.
                if (loader.adLoader.isClientBidding()) {
                    val ecpm = banner.bannerView.getECPM()
                    banner.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                } else if (loader.adLoader.isMultiBidding()) {
                    banner.setCpmLevel(banner.bannerView.getECPMLevel())
                }
            }
            loader.adLoader.notifyAdSuccess(banner, banner.mGMAd)
        }
    }

    override fun onADStatusChanged() {}

    /**
     * Keeps a shown action mode view's margins equal to the system window insets fitted to the
     * sub-decor, maintains a status guard view under it, and consumes the top inset when the guard
     * shows outside overlay action mode.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.systemWindowInsetTop
        val delegate = target as AppCompatDelegateImpl
        // top keeps the incoming value for comparison; newTop starts equal and only drops to 0
        // near the end of the shown branch.
        var newTop = insets.systemWindowInsetTop
        val actionModeView: View? = delegate.mActionModeView
        val showStatusGuard: Boolean
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = true
            if (delegate.mActionModeView.isShown) {
                // The two scratch rects are allocated together on first use and reused by later
                // passes.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = Rect()
                    delegate.mTempRect2 = Rect()
                }
                val insetsRect = delegate.mTempRect1
                val localInsets = delegate.mTempRect2
                insetsRect.set(
                    insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight, insets.systemWindowInsetBottom
                )
                val subDecor = delegate.mSubDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtilsApi29.computeFitSystemWindows(subDecor, insetsRect, localInsets)
                } else {
                    // Before API 29 the hidden View method is looked up once by reflection
                    if (!ViewUtilsCompat.initialized) {
                        // initialized is set before the lookup, so a missing method is searched
                        // for only once; later calls then skip the fit, leaving insetsRect as the
                        // raw insets.
                        ViewUtilsCompat.initialized = true
                        try {
                            ViewUtilsCompat.computeFitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            if (!ViewUtilsCompat.computeFitSystemWindowsMethod.isAccessible) {
                                ViewUtilsCompat.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewUtilsCompat.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val insetTop = insetsRect.top
                val insetLeft = insetsRect.left
                val insetRight = insetsRect.right
                val rootInsets: WindowInsetsCompat? = androidx.core.view.K_2.a(delegate.mSubDecor)
                val rootLeft = rootInsets?.systemWindowInsetLeft ?: 0
                val rootRight = rootInsets?.systemWindowInsetRight ?: 0
                val marginsUpdated: Boolean
                // Margins are rewritten only when top, left or right differs, and marginsUpdated
                // records this so the layout params are reapplied only then.
                if (layoutParams.topMargin == insetTop && layoutParams.leftMargin == insetLeft &&
                    layoutParams.rightMargin == insetRight
                ) {
                    marginsUpdated = false
                } else {
                    layoutParams.topMargin = insetTop
                    layoutParams.leftMargin = insetLeft
                    layoutParams.rightMargin = insetRight
                    marginsUpdated = true
                }
                val context = delegate.mContext
                // The guard is created only when the fitted top is positive and none exists yet;
                // it starts hidden, matches the parent's width (-1), takes the new top margin as
                // height, gravity 51 (top and left) and side margins from the root insets, which
                // default to 0 when the root reports none.
                if (insetTop > 0 && delegate.mStatusGuard == null) {
                    delegate.mStatusGuard = View(context)
                    delegate.mStatusGuard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins drift; a
                    // top margin change from 24 to 63 sets its height to 63.
                    val statusGuard: View? = delegate.mStatusGuard
                    if (statusGuard != null) {
                        val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.mStatusGuard.layoutParams = guardParams
                        }
                    }
                }
                val statusGuard: View? = delegate.mStatusGuard
                showStatusGuard = statusGuard != null
                // A guard not yet visible gets its background from one of two colour resources,
                // chosen by whether the light status bar flag (0x2000) is set in its window's
                // system UI visibility.
                if (statusGuard != null && statusGuard.visibility != View.VISIBLE) {
                    val guard = delegate.mStatusGuard
                    guard.setBackgroundColor(
                        if ((guard.windowSystemUiVisibility and 0x2000) != 0) {
                            context.getColor(2131099654)
                        } else {
                            context.getColor(2131099653)
                        }
                    )
                }
                // Outside overlay mode a shown guard already covers the status area, so the top
                // inset passed on is zeroed.
                if (!delegate.mOverlayActionMode && showStatusGuard) {
                    newTop = 0
                }
                marginsChanged = marginsUpdated
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = false
            } else {
                showStatusGuard = false
                marginsChanged = false
            }
            if (marginsChanged) {
                delegate.mActionModeView.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = false
        }
        // Visibility is settled on every path, including when there is no action mode view, where
        // any guard is hidden.
        delegate.mStatusGuard?.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        // Insets are copied with the new top only when it changed; an incoming top of 63 replaced
        // by 0 sends left, 0, right and bottom on to the view's default handling.
        return ViewCompat.onApplyWindowInsets(
            view,
            if (top != newTop) {
                insets.replaceSystemWindowInsets(
                    insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom
                )
            } else {
                insets
            }
        )
    }

    /**
     * Shares callbackHandled with onADReceive; a null error is reported as code -1 with a fixed
     * fallback message.
     */
    override fun onNoAD(error: AdError?) {
        val banner = target as GdtBannerAd
        if (!banner.callbackHandled) {
            banner.callbackHandled = true
            banner.loader.adLoader.notifyAdFailed(
                if (error != null) error.errorCode else -1,
                if (error != null) error.errorMsg else "\u4f4d\u7f6e\u9519\u8bef"
            )
        }
    }

    /**
     * Kind 19 reports reward verification to the full-video mediation ad with three extra entries:
     * true, the ad's reward amount and its name. Other kinds log the map and forward it, even when
     * null, to the RewardAd's bridge.
     */
    override fun onReward(map: Map<String, Any>?) {
        when (kind) {
            19 -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify")
                val bridge: MediationBaseAdBridge = target as GdtFullVideoAd
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any>()
                    AdHelpers.putEvent(1018, array, -99999987, -99999985, Void::class.java)
                    array.put(8017, true)
                    array.put(8018, bridge.rewardAmount)
                    array.put(8019, bridge.rewardName)
                    bridge.mGMAd.apply(array)
                }
            }
            else -> {
                AdHelpers.logValue("onReward map = ", map)
                val ad = target as RewardAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any?>()
                    AdHelpers.putEvent(60007, array, -99999987, -99999985, Void::class.java)
                    array.put(50010, map)
                    ad.bridge.apply(array)
                }
            }
        }
    }

    override fun onVideoCached(view: NativeExpressADView?) {}

    override fun onVideoClicked() {
        (target as GdtNativeAd).notifyOnClickAd()
    }

    /**
     * Completion of the express video is posted to the bridge only when one exists; otherwise it
     * is just logged.
     */
    override fun onVideoComplete(view: NativeExpressADView?) {
        CommonHelpers.log("onVideoComplete nativeExpressADView = $view")
        val ad = target as ExpressVideoAd
        if (ad.bridge != null) {
            val array = SparseArray<Any>()
            AdHelpers.putEvent(60005, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    override fun onVideoCompleted() {
        (target as GdtNativeAd).notifyOnVideoComplete()
    }

    /**
     * Video loaded, page open and close, and stop notifications are not forwarded anywhere.
     */
    override fun onVideoLoaded(duration: Int) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoResume() {
        (target as GdtNativeAd).notifyOnVideoResume()
    }

    override fun onVideoStop() {}

    override fun onFailure(bean: HttpBean) {
        // Kinds 3 and other (the phone-verify sheet) re-enable the button on failure. Kinds 4, 6 and 8 only
        // show the message.
        when (kind) {
            3 -> {
                val fragment = target as ForgotPasswordFragment
                fragment.viewModel.resetEnabled.setValue(true)
                fragment.viewModel.loading.setValue(false)
                Logger2.show((fragment.binding.root as NestedScrollView).context, bean.message)
            }
            4 -> Logger2.show((target as VerifyCodeLoginFragment).binding.root.context, bean.message)
            6 -> Logger2.show((target as app.mine.account.CancelAccountDialog).binding.root.context, bean.message)
            8 -> Logger2.show((target as app.mine.account.ChangePasswordDialog).binding.root.context, bean.message)
            else -> {
                val dialog = target as PhoneVerifyDialog
                dialog.viewModel.confirmButtonEnabled.setValue(true)
                Logger2.show(dialog.binding.root.context, bean.message)
            }
        }
    }

    /**
     * Success mirrors onFailure per kind, with two differences: kind 3 navigates up from the
     * fragment's root instead of showing the message, and the default phone-verify branch also
     * dismisses the dialog after re-enabling its button.
     */
    override fun onSuccess(bean: HttpBean) {
        when (kind) {
            3 -> {
                val fragment = target as ForgotPasswordFragment
                fragment.viewModel.resetEnabled.setValue(true)
                fragment.viewModel.loading.setValue(false)
                Navigation.findNavController(fragment.binding.root as NestedScrollView).navigateUp()
            }
            4 -> Logger2.show((target as VerifyCodeLoginFragment).binding.root.context, bean.message)
            6 -> Logger2.show((target as app.mine.account.CancelAccountDialog).binding.root.context, bean.message)
            8 -> Logger2.show((target as app.mine.account.ChangePasswordDialog).binding.root.context, bean.message)
            else -> {
                val dialog = target as PhoneVerifyDialog
                dialog.viewModel.confirmButtonEnabled.setValue(true)
                Logger2.show(dialog.binding.root.context, bean.message)
                dialog.dismiss()
            }
        }
    }
}
