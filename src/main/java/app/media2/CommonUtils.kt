/*
 * Holds static helpers in the companion of an abstract base whose five abstract members are left
 * to subclasses. The shared state is the seven volatile adapter functions, which registerAdapter
 * fills by type key, and the initialized flag, which initAdSdk checks on entry and sets after
 * starting the SDK. The media helpers form a chain: saveBitmapToGallery and copyFileToMediaStore
 * name a file with generateFileName, get a MediaStore row from insertMediaUri and then stream
 * bytes into it. parseSeiMessages walks SEI payloads and hands each accepted one to
 * consumeCaptionData. The other helpers stand alone: number parsing and clamping, icon tinting,
 * attribute resolution, span replacement, protocol parsing and a cached navigator-name lookup.
 */
package app.media2

import adsetup.AdInitCallback
import adsetup.CsjCallback
import adsetup.CsjController

import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.core.view.allViews
import androidx.leanback.widget.E_2

import app.callback.CallbackRouter
import app.media3.AdConfig
import app.media3.AdInitializer
import app.media3.AdSdk
import app.media3.SdkContext

import com.google.common.base.Preconditions

import com.adsdk.core.ErrorReporter
import com.adsdk.core.LiveConfig
import com.adsdk.live.LiveManager
import com.adsdk.setup.AppContext
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.TintTypedArray
import com.qq.e.comm.managers.setting.GlobalSetting

import androidx.appcompat.content.res.AppCompatResources as ResourceCompat
import androidx.media3.extractor.TrackOutput as SampleOutput
import okhttp3.Protocol
import app.logging.Logger2
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.common.util.ParsableByteArray as ByteReader
import androidx.navigation.Navigator.Name as NavigatorName
import navigation.NavigatorNameCache
import prefs.PreferenceKey
import prefs.PreferenceStore
import primitives.AsciiDigits
import primitives.IntArrayAsList
import storage.DataUpdater
import storage.MigrationTransform
import com.google.android.material.R as Styleables
import viewtags.ListenerHolder

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.function.Function

abstract class CommonUtils {
    /**
     * Returns null when the subclass finds no constructor for the class.
     */
    abstract fun findConstructor(clazz: Class<*>): Constructor<*>?

    abstract fun findMethod(
        clazz: Class<*>,
        field: Field,
    ): Method?

    abstract fun getNames(clazz: Class<*>): Array<String>

    /**
     * Reports whether a subclass can handle the given class; the rules belong to each
     * implementation.
     */
    abstract fun isSupported(clazz: Class<*>): Boolean

    /**
     * Declared to throw IOException, so Java callers of this abstract writer must catch or declare
     * it.
     */
    @Throws(IOException::class)
    abstract fun writeBytes(
        value: Int,
        bytes: ByteArray,
        offset: Int,
    )

    companion object {
        // Each of these seven fields holds the adapter function that registerAdapter stores for
        // one type key; they stay null until a matching registration succeeds. @Volatile makes a
        // write from one thread visible to readers on other threads without locking.
        @JvmField
        @Volatile
        var ksFactory: Function<Any, Any>? = null

        @JvmField
        @Volatile
        var gdtFactory: Function<Any, Any>? = null

        @JvmField
        @Volatile
        var baiduFactory: Function<Any, Any>? = null

        @JvmField
        @Volatile
        var mintegralFactory: Function<Any, Any>? = null

        @JvmField
        @Volatile
        var sigmobFactory: Function<Any, Any>? = null

        @JvmField
        @Volatile
        var unityFactory: Function<Any, Any>? = null

        @JvmField
        @Volatile
        var xiaomiFactory: Function<Any, Any>? = null

        // Looks the key up in the store's map. A missing key and a key mapped to null both yield
        // defaultValue.
        @JvmStatic
        fun getValueOrDefault(
            store: PreferenceStore,
            key: PreferenceKey<*>,
            defaultValue: Serializable?,
        ): Any? {
            val value: Any? = store.preferencesMap[key]
            // A ByteArray is handed out as a copy, so a caller that edits the result cannot change
            // the array inside the store.
            val result = if (value is ByteArray) value.copyOf() else value
            return result ?: defaultValue
        }

        // Returns the 52 fraction bits of the double, plus the implicit leading bit for values
        // whose exponent is above the subnormal range.
        @JvmStatic
        fun getMantissaBits(value: Double): Long {
            // isNormal rejects only values whose exponent is above 1023, that is infinity and NaN,
            // so zero and subnormals pass.
            Preconditions.checkArgument(isNormal(value), "not a normal value")
            val e = Math.getExponent(value)
            var result = value.toRawBits() and 0xfffffffffffffL
            // Math.getExponent gives -1023 for zero and subnormals. These have no implicit bit, so
            // the fraction is shifted left once instead: Double.MIN_VALUE has fraction 1 and
            // returns 2, and zero returns 0.
            if (e == -1023) {
                return result shl 1
            }
            // For normal values the hidden bit is set. For example 1.0 has fraction 0 and returns
            // 1L shl 52, which is 4503599627370496.
            result = result or (1L shl 52)
            return result
        }

        // Reads a size from a TextAppearance style. Returns 0 when resId is 0 or the style defines
        // neither attribute it checks.
        @JvmStatic
        fun resolveDimensionPixelSize(
            context: Context,
            resId: Int,
        ): Int {
            if (resId != 0) {
                val a = context.obtainStyledAttributes(resId, Styleables.styleable.TextAppearance)
                val value = TypedValue()
                // Index 4 is tried first and index 2 only when 4 has no value.
                var found = a.getValue(4, value)
                if (!found) {
                    found = a.getValue(2, value)
                }
                // The TypedArray is recycled before the TypedValue is used; the value was already
                // copied into the local TypedValue.
                a.recycle()
                if (found) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP. It is scaled by density rather than
                    // scaledDensity, so the user's font scale is ignored: 14sp at density 2.0
                    // gives 28 px at any font scale. Other units go through the standard
                    // conversion.
                    return if (value.complexUnit == 2) {
                        Math.round(
                            TypedValue.complexToFloat(value.data) *
                                context.resources.displayMetrics.density,
                        )
                    } else {
                        TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
                    }
                }
            }
            return 0
        }

        // Linear search over the half-open range from start to end. It returns the first matching
        // index, or -1 when nothing matches or start is not below end.
        @JvmStatic
        fun indexOfInRange(
            arr: IntArray,
            target: Int,
            start: Int,
            end: Int,
        ): Int {
            for (i in start until end) {
                if (arr[i] == target) {
                    return i
                }
            }
            return -1
        }

        // Loads factoryClass by name, instantiates it and asks it for an adapter. It stores the
        // adapter in the field for type and returns true. Any throwable from reflection or from
        // the factory is reported and gives false.
        @JvmStatic
        fun registerAdapter(
            factoryClass: String,
            type: String,
        ): Boolean {
            try {
                val clazz = Class.forName(factoryClass)
                val factory = clazz.newInstance()
                // A factory that is not a Function, or that returns a non-Function, gives false
                // without an exception.
                if (factory is Function<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val function = factory as Function<Any, Any>
                    // The factory is called with a SparseArray holding two fixed entries; their
                    // keys and values are what this call passes to every factory.
                    val config = SparseArray<Any>()
                    config.put(-99999987, 9000)
                    config.put(-99999985, Any::class.java)
                    val adapter = function.apply(config)
                    if (adapter is Function<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        val typedAdapter = adapter as Function<Any, Any>
                        // A type string matching none of the seven keys stores nothing, yet the
                        // method still returns true.
                        when (type) {
                            "ks" -> ksFactory = typedAdapter
                            "gdt" -> gdtFactory = typedAdapter
                            "baidu" -> baiduFactory = typedAdapter
                            "mintegral" -> mintegralFactory = typedAdapter
                            "sigmob" -> sigmobFactory = typedAdapter
                            "unity" -> unityFactory = typedAdapter
                            "xiaomi" -> xiaomiFactory = typedAdapter
                        }
                        return true
                    }
                }
            } catch (th: Throwable) {
                ErrorReporter.report(th)
            }
            return false
        }

        // Math.getExponent returns 1024 only for infinity and NaN, so this is true for every
        // finite double, including zero and subnormals.
        @JvmStatic
        fun isNormal(value: Double): Boolean = Math.getExponent(value) <= 1023

        // Threshold check on the system font scale: 1.3 and above counts as large, so 1.15 gives
        // false and 1.3 gives true.
        @JvmStatic
        fun isLargeFont(context: Context): Boolean = context.resources.configuration.fontScale >= 1.3f

        // Merges two strings character by character, starting with a. For example "ace" and "bd"
        // give "abcde".
        @JvmStatic
        fun interleave(
            a: String,
            b: String,
        ): String {
            // a must be as long as b or exactly one character longer; any other length difference
            // throws IllegalArgumentException.
            require(a.length - b.length in 0..1) { "Invalid input received" }
            val sb = StringBuilder(a.length + b.length)
            for (i in a.indices) {
                sb.append(a[i])
                if (b.length > i) {
                    sb.append(b[i])
                }
            }
            return sb.toString()
        }

        // With a stateful tint list, collapses it to the single color for the current state and
        // fixes that color on the icon. A null or stateless tint list, or a missing drawable,
        // leaves the icon untouched.
        @JvmStatic
        fun applyIconTint(
            inputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?,
        ) {
            var icon = iconView.drawable
            if (iconView.drawable != null && tintList != null && tintList.isStateful) {
                val inputLayoutState = inputLayout.drawableState
                val iconState = iconView.drawableState
                // The state array is the input layout's drawable state followed by the icon's own,
                // so states from both views, such as focus on the layout and checked on the
                // button, pick the color.
                val combinedState = Arrays.copyOf(inputLayoutState, inputLayoutState.size + iconState.size)
                System.arraycopy(iconState, 0, combinedState, inputLayoutState.size, iconState.size)
                val tintColor = tintList.getColorForState(combinedState, tintList.defaultColor)
                // mutate() gives the drawable its own state, so the tint does not reach other
                // users of the same drawable resource.
                icon = icon.mutate()
                icon.setTintList(ColorStateList.valueOf(tintColor))
                iconView.setImageDrawable(icon)
            }
        }

        // Saturates instead of wrapping: 3000000000 returns Int.MAX_VALUE and -3000000000 returns
        // Int.MIN_VALUE, while a plain toInt would wrap.
        @JvmStatic
        fun toIntClamped(value: Long): Int {
            val min = Int.MIN_VALUE.toLong()
            val max = Int.MAX_VALUE.toLong()
            return if (value > max) {
                Int.MAX_VALUE
            } else if (value < min) {
                Int.MIN_VALUE
            } else {
                value.toInt()
            }
        }

        // Starts the ad SDK once per process. Later calls only log and invoke
        // callback.onInitialized at once.
        @JvmStatic
        fun initAdSdk(
            context: Context,
            callback: AdInitCallback,
        ) {
            // The flag is set at the end of this method, after start has been called, so a second
            // call only takes this path once a first call has run to the end.
            if (initialized) {
                Logger2.log("has init ad sdk")
                callback.onInitialized()
                return
            }

            // Turns off collection of app install status before any SDK setup runs.
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            // Elapsed-realtime timestamps are recorded under csj_b_st_ts, before the config is
            // built, and csj_c_i_ts, after AppContext is attached.
            val csjInitStartTs = SystemClock.elapsedRealtime()
            val csjAppName = context.getString(2132082729)

            val csjCb = CsjCallback()
            val csjAdCallback = CallbackRouter(9).also { it.target = csjCb }
            val csjController = CsjController()
            val csjExtra = HashMap<String, Any>()
            csjExtra["csj_b_st_ts"] = csjInitStartTs

            val csjConfig: AdConfig =
                AdConfig().apply {
                    appId = "YOUR_CSJ_APP_ID"
                    appName = csjAppName
                    useMediation = true
                    customController = csjController
                    themeStatus = 2
                    debug = true
                    mediationConfig = csjAdCallback
                    extras = csjExtra
                }
            // AppContext is attached before the config is published, and SdkContext before start,
            // because start reads its context from SdkContext.get().
            AppContext.attach(context)
            csjExtra["csj_c_i_ts"] = SystemClock.elapsedRealtime()

            // The config is set on AdSdk and then read back; a null read-back throws
            // IllegalArgumentException before any further setup.
            AdSdk.config = csjConfig
            val currentConfig = AdSdk.config ?: throw IllegalArgumentException("TTAdConfig is null, please check.")
            SdkContext.attach(context)
            // Live settings are passed on only when live is enabled and the config extras hold a
            // Map under live_init; otherwise this step is skipped.
            if (!LiveConfig.isDisabled()) {
                val csjLiveExtra = currentConfig.extras
                if (csjLiveExtra != null) {
                    val csjLiveInitInfo = csjLiveExtra["live_init"]
                    if (csjLiveInitInfo is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        val liveInitInfo = csjLiveInitInfo as Map<String, *>
                        LiveManager.instance().setLiveInitExtra(liveInitInfo)
                    }
                }
            }

            val initListener = E_2(callback, 12)
            // Checked again right before start, which receives AdSdk.config directly.
            if (AdSdk.config == null) {
                throw IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.")
            }
            AdInitializer.instance.start(SdkContext.get(), AdSdk.config, initListener)

            // Nothing shown here resets this flag.
            initialized = true
        }

        // Syncs a button's interaction flags with its listeners. Click listeners make it clickable
        // and pressable, a non-null long-click listener makes it long-clickable, and either one
        // makes it focusable and visible to accessibility.
        @JvmStatic
        fun updateClickableState(
            view: CheckableImageButton,
            onLongClickListener: View.OnLongClickListener?,
        ) {
            val hasOnClickListeners = view.hasOnClickListeners()
            val longClickable = onLongClickListener != null
            val clickable = hasOnClickListeners || longClickable
            // Focus follows both kinds of listener, so a button with only a long-click listener
            // can still be reached by keyboard even though it is not clickable.
            view.setFocusable(clickable)
            view.isClickable = hasOnClickListeners
            view.isPressable = hasOnClickListeners
            view.isLongClickable = longClickable
            view.importantForAccessibility =
                if (clickable) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
        }

        // Returns a new IntArray with the collection's values in iteration order.
        @JvmStatic
        fun toIntArray(collection: Collection<Int>): IntArray {
            // Fast path: an IntArrayAsList is copied straight from its backing array over its
            // start to end range, with no unboxing.
            if (collection is IntArrayAsList) {
                val rawCollection = collection as IntArrayAsList
                return rawCollection.array.copyOfRange(rawCollection.start, rawCollection.end)
            }
            val newArray = collection.toTypedArray()
            val result = IntArray(newArray.size)
            for (i in newArray.indices) {
                // Other collections are copied to an array and each boxed element is unboxed
                // through Number.
                result[i] = (newArray[i] as kotlin.Number).toInt()
            }
            return result
        }

        // Formats a color as a CSS-style rgba string with alpha scaled to 0..1 and three decimals.
        // 0x80FF0000 gives "rgba(255,0,0,0.502)". Locale.US keeps the decimal separator a dot.
        @JvmStatic
        fun colorToRgba(color: Int): String =
            String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0,
            )

        // Parses an optional minus sign followed by decimal digits into an Int. Returns null for
        // an empty string, a lone "-", any non-digit character, or a value outside Int range.
        @JvmStatic
        fun parseIntegerOrNull(string: String): Int? {
            var data: Long? = null
            if (string.isNotEmpty()) {
                // Only a leading '-' is treated as a sign; any other first character must be a
                // digit.
                val start = if (string[0] == '-') 1 else 0
                if (start != string.length) {
                    var index = start + 1
                    val firstChar = string[start]
                    // Characters of code 128 and above are rejected; others are looked up in
                    // AsciiDigits.table, and only lookups that give 0 to 9 count as digits.
                    val firstDigit = if (firstChar < '\u0080') AsciiDigits.table[firstChar.code].toInt() else -1
                    if (firstDigit in 0..9) {
                        // Accumulates negatively so that Long.MIN_VALUE stays representable
                        var accumulator = -firstDigit.toLong()
                        // Before multiplying by 10 the accumulator must not be below
                        // Long.MIN_VALUE / 10, and after it there must be room to subtract the
                        // digit. Either check failing marks the input invalid instead of letting
                        // it overflow.
                        val limit = Long.MIN_VALUE / 10
                        var invalid = false
                        while (index < string.length) {
                            val nextChar = string[index++]
                            val digit = if (nextChar < '\u0080') AsciiDigits.table[nextChar.code].toInt() else -1
                            if (digit < 0 || digit >= 10 || accumulator < limit) {
                                invalid = true
                                break
                            }
                            accumulator *= 10
                            if (accumulator < digit + Long.MIN_VALUE) {
                                invalid = true
                                break
                            }
                            accumulator -= digit
                        }
                        if (!invalid) {
                            // A negative input keeps the negative accumulator. A positive one is
                            // negated, except Long.MIN_VALUE, which has no positive counterpart
                            // and leaves data null.
                            if (start != 0) {
                                data = accumulator
                            } else if (accumulator != Long.MIN_VALUE) {
                                data = -accumulator
                            }
                        }
                    }
                }
            }
            // Narrowing is done only when it round-trips: "-2147483648" returns Int.MIN_VALUE,
            // while "2147483648" parses as a Long but returns null.
            return if (data != null && data.toInt().toLong() == data) data.toInt() else null
        }

        // Runs updateData with a MigrationTransform that is handed the empty suspendBlocks list.
        // Afterwards it runs every block in that list in order.
        @JvmStatic
        suspend fun forEachSuspending(
            items: List<*>,
            updater: DataUpdater,
        ) {
            val suspendBlocks = ArrayList<suspend () -> Unit>()
            updater.updateData(MigrationTransform(items, suspendBlocks, null))

            var exception: Throwable? = null

            // Blocks run one after another. A failing block does not stop the rest.
            for (block in suspendBlocks) {
                try {
                    block()
                } catch (e: Throwable) {
                    // The first failure is kept and each later one is attached to it as
                    // suppressed.
                    if (exception == null) exception = e else exception.addSuppressed(e)
                }
            }

            // Rethrown only after all blocks have run, so callers see one exception that carries
            // every failure.
            if (exception != null) throw exception
        }

        // Sets span over start..end with SPAN_EXCLUSIVE_EXCLUSIVE after removing earlier spans of
        // the same class that cover exactly that range with that flag, so repeated calls do not
        // stack identical spans.
        @JvmStatic
        fun setUniqueSpan(
            spannable: SpannableStringBuilder,
            span: Any,
            start: Int,
            end: Int,
        ) {
            // getSpans returns every span of that class touching the range, so the loop keeps only
            // those with the same start, end and flags. Overlapping spans with other bounds stay.
            val existingSpans = spannable.getSpans(start, end, span::class.java)
            for (existingSpan in existingSpans) {
                if (spannable.getSpanStart(existingSpan) == start &&
                    spannable.getSpanEnd(existingSpan) == end &&
                    spannable.getSpanFlags(existingSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    spannable.removeSpan(existingSpan)
                }
            }
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Tints the button's icon from the tint list and mode, always on a mutated copy of the
        // drawable. A missing drawable leaves the button unchanged.
        @JvmStatic
        fun applyTint(
            inputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?,
        ) {
            var newIcon: Drawable? = iconView.drawable
            if (newIcon != null) {
                newIcon = newIcon.mutate()
                // A stateful list is resolved against the combined layout and icon state to one
                // fixed color. A stateless list, or null, which clears the tint, is set as is.
                if (tintList != null && tintList.isStateful) {
                    val inputLayoutState = inputLayout.drawableState
                    val iconState = iconView.drawableState
                    val combinedState = Arrays.copyOf(inputLayoutState, inputLayoutState.size + iconState.size)
                    System.arraycopy(iconState, 0, combinedState, inputLayoutState.size, iconState.size)
                    newIcon.setTintList(
                        ColorStateList.valueOf(
                            tintList.getColorForState(combinedState, tintList.defaultColor),
                        ),
                    )
                } else {
                    newIcon.setTintList(tintList)
                }

                // A null mode leaves the drawable's current tint mode as it is.
                if (tintMode != null) {
                    newIcon.setTintMode(tintMode)
                }
            }

            // mutate() may return a different instance. Only then is the drawable set on the
            // button again, which avoids a needless redraw.
            if (iconView.drawable != newIcon) {
                iconView.setImageDrawable(newIcon)
            }
        }

        // An empty array gives the shared empty list. Otherwise it returns an IntArrayAsList over
        // the whole array, from 0 to its size.
        @JvmStatic
        fun asIntList(indices: IntArray): List<Int?> =
            if (indices.isEmpty()) {
                Collections.emptyList()
            } else {
                IntArrayAsList(0, indices.size, indices)
            }

        // Walks the view and every descendant from allViews and makes sure each one has a
        // ListenerHolder tag.
        @JvmStatic
        fun initViewTags(view: View) {
            for (descendant in view.allViews) {
                // The holder is created and attached under this tag id the first time a view is
                // visited, so later visits find the same instance.
                var itemsMap = descendant.getTag(2131428590) as ListenerHolder?
                if (itemsMap == null) {
                    itemsMap = ListenerHolder()
                    descendant.setTag(2131428590, itemsMap)
                }

                val snapshotKeys = itemsMap.listeners
                val lastIndex = snapshotKeys.lastIndex
                if (-1 < lastIndex) {
                    // Any registered entry fails the cast to the listener type
                    throw ClassCastException()
                }
            }
        }

        // Fails through Preconditions.checkArgument when the value does not survive narrowing to Int.
        @JvmStatic
        fun toIntExact(value: Long): Int {
            // For example 4294967297 narrows to 1; widening 1 back does not give the input, so the
            // check fails.
            val result = value.toInt()
            Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
            return result
        }

        @JvmStatic
        fun clampFloat(
            value: Float,
            min: Float,
            max: Float,
        ): Float {
            // min is tested first, so if min is above max, a value below min still returns min.
            // NaN fails both comparisons and is returned unchanged.
            if (value < min) return min
            return if (value > max) max else value
        }

        // Same order as clampFloat: min is tested before max, so a range with min above max does
        // not throw.
        @JvmStatic
        fun clampInt(
            value: Int,
            min: Int,
            max: Int,
        ): Int {
            if (value < min) return min
            return if (value > max) max else value
        }

        // Closes the resource the way try-with-resources does. A null closeable is ignored.
        @JvmStatic
        fun closeSuppressed(
            closeable: Closeable?,
            throwable: Throwable?,
        ) {
            if (closeable == null) return
            // With no pending throwable, an exception from close propagates. With one, the close
            // failure is added to it as suppressed, so the first error is not replaced.
            if (throwable == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (suppressed: Throwable) {
                    throwable.addSuppressed(suppressed)
                }
            }
        }

        // Walks the SEI messages in the buffer. Each message has a payload type and a size,
        // followed by that many bytes.
        @JvmStatic
        fun parseSeiMessages(
            presentationTimeUs: Long,
            seiBuffer: ByteReader,
            outputs: Array<SampleOutput>,
        ) {
            // The loop needs at least two bytes left; a single trailing byte is left unread.
            while (seiBuffer.bytesLeft() > 1) {
                var payloadType = 0
                // The type is coded as a run of 255 bytes plus one final byte, all summed: bytes
                // 255, 255, 5 give 515. Running out of bytes sets -1. The size on the next step is
                // coded the same way.
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val payloadTypeByte = seiBuffer.readUnsignedByte()
                    payloadType += payloadTypeByte
                    if (payloadTypeByte != 255) {
                        break
                    }
                } while (true)

                var payloadSize = 0
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val payloadSizeByte = seiBuffer.readUnsignedByte()
                    payloadSize += payloadSizeByte
                    if (payloadSizeByte != 255) {
                        break
                    }
                } while (true)

                // The end of the payload is computed before the payload is read, so the buffer can
                // be moved past the payload however much of it was consumed.
                val nextPayloadPosition = seiBuffer.position + payloadSize
                // A size that could not be read, or that runs past the buffer, ends the walk by
                // moving the position to the limit.
                if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                    MediaLog.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    seiBuffer.setPosition(seiBuffer.limit())
                } else if (payloadType == 4 && payloadSize >= 8) {
                    // Reads country (1 byte), provider (2 bytes), a 4-byte identifier only for
                    // provider 49, then a 1-byte type code, and skips one more byte for provider
                    // 47. That is 8 bytes for provider 49 and 5 for provider 47.
                    val countryCode = seiBuffer.readUnsignedByte()
                    val providerCode = seiBuffer.readUnsignedShort()
                    val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                    val userDataTypeCode = seiBuffer.readUnsignedByte()
                    if (providerCode == 47) {
                        seiBuffer.skipBytes(1)
                    }
                    // Accepted only for country 181, provider 49 or 47, type code 3, and for
                    // provider 49 also the identifier 1195456820.
                    var isValid = (countryCode == 181) && (providerCode == 49 || providerCode == 47) && (userDataTypeCode == 3)
                    if (providerCode == 49) {
                        isValid = isValid and (userIdentifier == 1195456820)
                    }
                    if (isValid) {
                        consumeCaptionData(presentationTimeUs, seiBuffer, outputs)
                    }
                    // The position is restored to the payload end whether or not the payload was
                    // accepted, so the next message starts in the right place.
                    seiBuffer.setPosition(nextPayloadPosition)
                } else {
                    seiBuffer.setPosition(nextPayloadPosition)
                }
            }
        }

        // Reads one control byte and, when it allows, copies the following groups of three bytes
        // to every output.
        @JvmStatic
        fun consumeCaptionData(
            presentationTimeUs: Long,
            seiBuffer: ByteReader,
            outputs: Array<SampleOutput>,
        ) {
            val control = seiBuffer.readUnsignedByte()
            // Bit 64 gates the copy. Without it, only the control byte is consumed.
            if ((control and 64) != 0) {
                seiBuffer.skipBytes(1)
                // The low 5 bits count three-byte groups. Control 0x45 has bit 64 set and count 5,
                // so 15 bytes are copied.
                val payloadLength = control and 31
                val payloadLengthBytes = payloadLength * 3
                val position = seiBuffer.position
                // The position is reset before each output, so every output gets the same bytes.
                // Afterwards the buffer sits after the data.
                for (output in outputs) {
                    seiBuffer.setPosition(position)
                    output.sampleData(seiBuffer, payloadLengthBytes)
                    // Metadata, with flags 1 and size equal to the copied bytes, is written only
                    // when the timestamp is not -9223372036854775807. Sample data is written
                    // either way.
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.sampleMetadata(presentationTimeUs, 1, payloadLengthBytes, 0, null)
                    }
                }
            }
        }

        // Maps an integer id to a scale type. 4, negative ids and ids above 6 all fall to CENTER.
        @JvmStatic
        fun toScaleType(id: Int): ImageView.ScaleType =
            when (id) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                3 -> ImageView.ScaleType.FIT_END
                2 -> ImageView.ScaleType.FIT_CENTER
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }

        // Stores the bitmap as a PNG in the image collection under a generated name. Returns false
        // for a null bitmap, a failed insert, a null output stream or an IOException.
        @JvmStatic
        fun saveBitmapToGallery(
            context: Context,
            bitmap: Bitmap?,
        ): Boolean {
            if (bitmap == null) {
                return false
            }
            val fileName = generateFileName("png")
            val imageUri = insertMediaUri(context, 1, fileName) // 1 for images
            if (imageUri == null) {
                return false
            }

            try {
                // The bitmap is first compressed fully into memory and then copied to the content
                // stream in 4096-byte chunks.
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                val inputStream = ByteArrayInputStream(outputStream.toByteArray())
                val outStream: OutputStream? = context.contentResolver.openOutputStream(imageUri)
                if (outStream != null) {
                    outStream.use { out ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            out.write(buffer, 0, bytesRead)
                        }
                        // use closes the output stream once the copy ends, and this line closes
                        // the in-memory input stream.
                        inputStream.close()
                    }
                    return true
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        // The extension picks the media type. "txt" and "vtt" map to 4 (the downloads folder) and
        // anything unlisted maps to 0; insertMediaUri has no collection for 0, so it returns false.
        @JvmStatic
        fun copyFileToMediaStore(
            context: Context,
            file: File?,
        ): Boolean {
            // Matching is exact and case-sensitive, so an upper-case extension such as "PNG" falls
            // to 0.
            val extension = FileUtils.getFileExtension(file)
            val mediaType =
                when (extension) {
                    "bmp", "gif", "jpg", "png", "psd", "tif", "jpeg", "webp" -> 1
                    "ts", "3gp", "mkv", "mp4", "webm" -> 2
                    "m4a", "mp3" -> 3
                    "txt", "vtt" -> 4
                    else -> 0
                }
            // The original extension is kept in the generated name.
            val fileName = generateFileName(extension)
            val mediaUri = insertMediaUri(context, mediaType, fileName)
            Logger2.log("copyFileToMediaUri start: mediaType: $mediaType fileName: $fileName mediaUri: $mediaUri")
            if (mediaUri != null) {
                try {
                    if (file != null) {
                        // Both streams sit in use blocks, so each is closed even on the early
                        // return when openOutputStream yields null.
                        FileInputStream(file).use { inputStream ->
                            val outputStream: OutputStream? = context.contentResolver.openOutputStream(mediaUri)
                            if (outputStream == null) {
                                Logger2.log("copyFileToMediaUri failed: outputStream is null")
                                return false
                            }

                            outputStream.use { out ->
                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                    out.write(buffer, 0, bytesRead)
                                }
                            }
                        }
                        Logger2.log("copyFileToMediaUri success")
                        return true
                    }
                    Logger2.log("copyFileToMediaUri failed: file is null")
                    return false
                } catch (e: IOException) {
                    Logger2.log("copyFileToMediaUri failed: ${e.message}")
                    return false
                }
            }
            Logger2.log("copyFileToMediaUri failed: mediaUri is null")
            return false
        }

        // Builds "shadow_<currentTimeMillis>_<n>.<extension>" with n drawn from 1000 to 9999, for
        // example shadow_<millis>_4821.png.
        @JvmStatic
        fun generateFileName(extension: String): String {
            val prefix = "shadow_"
            val randomNumber = java.util.Random().nextInt(9000) + 1000 // Generate a number between 1000-9999
            return "$prefix${System.currentTimeMillis()}_$randomNumber.$extension"
        }

        // Inserts a MediaStore row named fileName into the collection for mediaType and returns
        // its Uri, or null when neither attempt gives one.
        @JvmStatic
        fun insertMediaUri(
            context: Context,
            mediaType: Int,
            fileName: String,
        ): Uri? {
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // The first attempt also sets RELATIVE_PATH, a column that exists only from API 29. If
            // that insert yields null, the fallback retries with DISPLAY_NAME alone. Media types
            // other than 1 to 4 get null from both.
            var uri: Uri? = null

            // Images and videos are both placed under DCIM/Camera; audio goes under Music, and
            // type 4 goes under Downloads in the generic external files collection.
            when (mediaType) {
                1 -> { // image
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + "/Camera",
                    )
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                }

                2 -> { // video
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + "/Camera",
                    )
                    uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                }

                3 -> { // audio
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
                    uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
                }

                4 -> { // text, such as a subtitle
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                }
            }
            // 兼容方案
            return uri
                ?: run {
                    // A fresh ContentValues is built so that the RELATIVE_PATH put in the first
                    // attempt is absent here.
                    val resolver2 = context.contentResolver
                    val c2 = ContentValues()
                    c2.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)

                    when (mediaType) {
                        1 -> resolver2.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c2)
                        2 -> resolver2.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c2)
                        3 -> resolver2.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c2)
                        4 -> resolver2.insert(MediaStore.Files.getContentUri("external"), c2)
                        else -> null
                    }
                }
        }

        // Process-wide flag read and written by initAdSdk.
        @JvmField
        var initialized: Boolean = false

        // Null-safe equality: identical references, including two nulls, are equal. A null first
        // argument against a non-null second is false, and otherwise the first argument's equals
        // decides.
        @JvmStatic
        fun equalsNullSafe(
            one: Any?,
            another: Any?,
        ): Boolean = one === another || (one != null && one.equals(another))

        // Joins four bytes big-endian. Masking b2..b4 with 0xFF stops sign extension; b1 needs no
        // mask because shifting by 24 drops its extended bits. (0x12, 0x34, 0x56, 0x78) gives
        // 0x12345678.
        @JvmStatic
        fun bytesToInt(
            b1: Byte,
            b2: Byte,
            b3: Byte,
            b4: Byte,
        ): Int = (b1.toInt() shl 24) or ((b2.toInt() and 0xFF) shl 16) or ((b3.toInt() and 0xFF) shl 8) or (b4.toInt() and 0xFF)

        // Maps a protocol identifier string, matched exactly and case-sensitively, to an OkHttp
        // Protocol. Any other string throws IOException.
        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol =
            if (protocol == "http/1.0") {
                Protocol.HTTP_1_0
            } else if (protocol == "http/1.1") {
                Protocol.HTTP_1_1
            } else if (protocol == "h2_prior_knowledge") {
                Protocol.H2_PRIOR_KNOWLEDGE
            } else if (protocol == "h2") {
                Protocol.HTTP_2
            } else if (protocol == "spdy/3.1") {
                Protocol.SPDY_3
            } else if (protocol == "quic") {
                Protocol.QUIC
            } else {
                throw IOException("Unexpected protocol: $protocol")
            }

        // Prefers loading the attribute's resource id through AppCompatResources with this
        // context. It falls back to the TypedArray's own getColorStateList when there is no value,
        // the id is 0 or that load gives null.
        @JvmStatic
        fun resolveColorStateList(
            context: Context,
            attributes: TypedArray,
            index: Int,
        ): ColorStateList? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value: ColorStateList? = ResourceCompat.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }

            return attributes.getColorStateList(index)
        }

        // Same lookup order as resolveColorStateList. The checks run on the wrapped TypedArray,
        // and the fallback uses the TintTypedArray's getColorStateList.
        @JvmStatic
        fun resolveColorStateListFromHolder(
            context: Context,
            attributes: TintTypedArray,
            index: Int,
        ): ColorStateList? {
            val a = attributes.wrappedTypeArray
            if (a.hasValue(index)) {
                val resourceId = a.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value: ColorStateList? = ResourceCompat.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }

            return attributes.getColorStateList(index)
        }

        // Returns a dimension in pixels. A value that is a theme attribute reference is resolved
        // through the context's theme first.
        @JvmStatic
        fun getDimensionPixelSizeAttr(
            context: Context,
            attributes: TypedArray,
            index: Int,
            defaultValue: Int,
        ): Int {
            val v = TypedValue()
            // TYPE_ATTRIBUTE means the value names another attribute rather than holding a size.
            // Its id in v.data is looked up in the current theme, and defaultValue is used if the
            // theme does not define it.
            if (attributes.getValue(index, v) && v.type == TypedValue.TYPE_ATTRIBUTE) {
                val resolved = context.theme.obtainStyledAttributes(intArrayOf(v.data))
                val size = resolved.getDimensionPixelSize(0, defaultValue)
                // The array from obtainStyledAttributes is recycled here, since this method
                // obtained it. The caller's array is left for the caller.
                resolved.recycle()
                return size
            }

            return attributes.getDimensionPixelSize(index, defaultValue)
        }

        // Loads the attribute's resource id through Logger2.getDrawable with this context. It
        // falls back to TypedArray.getDrawable when there is no value, the id is 0 or that load
        // returns null.
        @JvmStatic
        fun resolveDrawable(
            context: Context,
            attributes: TypedArray,
            index: Int,
        ): Drawable? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = Logger2.getDrawable(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }

            return attributes.getDrawable(index)
        }

        // Returns the name from the class's @Navigator.Name annotation, caching it per class in
        // NavigatorNameCache.names.
        @JvmStatic
        fun getNavigatorName(clazz: Class<*>): String {
            val jvmType = clazz
            val map = NavigatorNameCache.names

            var name = map.get(jvmType) as String?
            if (name == null) {
                val annotation: NavigatorName? = jvmType.getAnnotation(NavigatorName::class.java)
                if (annotation != null) {
                    name = annotation.value
                }

                // A missing or empty annotation throws IllegalArgumentException. Failures are not
                // cached, so each lookup for such a class reads the annotation again and fails
                // again.
                require(name != null && name.isNotEmpty()) { "No @Navigator.Name annotation found for ${jvmType.simpleName}" }
                // Only a name that passed the check is stored, so every cache hit returns a
                // non-empty name.
                map.put(jvmType, name)
            }

            return name!!
        }
    }
}
