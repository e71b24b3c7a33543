/*
 * Groups unrelated static helpers in the companion of an abstract class: FFmpeg editing jobs built
 * from gallery selections, bitmap decoding with EXIF rotation, parsers for a compressed mesh
 * stream and for Vorbis comment headers, emoji font lookup, and small helpers for text input,
 * outlines, view models, classes and URIs. Video work flows from processVideo, which picks an
 * output file in the external cache and builds an FFmpeg command line, into executeFfmpegCommand,
 * which runs it on a new thread and reports back on the main thread through the callback.
 * readCommentHeader calls checkVorbisHeader when a packet header is present, and the comment
 * strings it yields are the input form parseVorbisComments expects. The only shared state is
 * appContext, set at most once by initAppContext and read through getAppContext; the other helpers
 * keep no state of their own.
 */
package app.media3

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.core.view.Y_2
import androidx.core.provider.FontRequest as FontQuery
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper as PackageSignatures
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28 as PackageSignaturesApi28
import androidx.emoji2.text.FontRequestEmojiCompatConfig as EmojiFontConfig
import androidx.exifinterface.media.ExifInterface as ExifReader
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.Metadata as TagMetadata
import androidx.media3.common.ParserException as MalformedDataException
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.common.util.ParsableBitArray as BitReader
import androidx.media3.common.util.ParsableByteArray as ByteReader
import androidx.media3.common.util.Util as Defaults
import androidx.media3.extractor.VorbisUtil
import androidx.media3.extractor.metadata.flac.PictureFrame as PictureTag
import androidx.media3.extractor.metadata.vorbis.VorbisComment as CommentTag
import app.media2.CommonUtils
import app.projection.Mesh
import app.render.MeshPart
import app.rx.ObservableTask
import com.google.common.base.Charsets
import app.tools.ExportActionConsumer
import app.viewmodel.SharedViewModel
import app.viewmodel.SharedViewModelFactory
import com.arthenica.ffmpegkit.AbstractSession
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.torroro.rag.model.util.MessageCallback
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Abstract base implementing Y_2; subclasses supply the emoji and input-filter behaviour declared
 * below, while every helper lives in the companion object.
 */
abstract class MediaUtils : Y_2 {
    /**
     * Subclasses decide what enabling or disabling emoji processing changes; no behaviour is
     * defined here.
     */
    abstract fun setEmojiEnabled(enabled: Boolean)

    abstract fun isEmojiEnabled(): Boolean

    /**
     * Subclasses may return the given method, a wrapper around it, or null; this class places no
     * rule on the result.
     */
    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>?

    abstract fun setEnabledState(enabled: Boolean)

    /**
     * Both Y_2 callbacks are given empty bodies here, so subclasses need not override them.
     */
    override fun a() {
    }

    override fun b() {
    }
    companion object {
        /**
         * Volatile so getAppContext can read the value without taking the lock that initAppContext
         * holds.
         */
        @Volatile
        @JvmField
        var appContext: Context? = null

        @JvmStatic
        @Synchronized
        fun initAppContext(context: Context?) {
            // The first non-null value wins; later calls never replace it, even when they pass a
            // different context.
            if (appContext != null) {
                return
            }
            // Storing applicationContext rather than the passed context keeps an Activity from
            // being held for the life of the process.
            if (context != null) {
                appContext = context.applicationContext
            } else {
                // With no context passed, ApplicationHolder.application is used; if it is also
                // null, appContext stays null and the next getAppContext call tries again.
                val app = ApplicationHolder.application ?: return
                appContext = app
            }
        }

        @JvmStatic
        fun getAppContext(): Context? {
            // The fallback passes null, so it can only succeed through ApplicationHolder; the
            // caller must still handle a null result.
            if (appContext == null) initAppContext(null)
            return appContext
        }

        @JvmStatic
        fun processVideo(
            context: Context,
            func: Int,
            mediaList: List<LocalMedia>,
            extraParams: HashMap<String, String>,
            callback: MessageCallback
        ) {
            // t holds the output file of the current case; t2 is used only for the second
            // intermediate file in case 10.
            var t: File
            var t2: File
            // Each case reads its source from mediaList[0] (case 10 also reads mediaList[1]), so
            // an empty list throws before any work starts. Any func value not listed falls through
            // to the empty else branch, and the callback is never called.
            when (func) {
                //视频裁剪
                3 -> {
                    // getSafParameterForRead turns the content URI into an input argument FFmpeg
                    // can open, so the path of the LocalMedia must parse as a URI.
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    val width = extraParams["w"]
                    val height = extraParams["h"]
                    val x = extraParams["x"]
                    val y = extraParams["y"]
                    // The crop filter takes width:height:x:y, so w=640, h=360, x=0, y=60 keeps a
                    // 640x360 window whose top-left corner is 60 pixels down. The map values are
                    // pasted in unchecked, and a missing key becomes the text "null".
                    val cmd =
                        "-i $safParam -c:v libx264 " + "-strict -2 -vf crop=$width:$height:$x:$y" + " -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频截取
                4 -> {
                    // Placing -ss before -i seeks the input, and -c copy copies streams unchanged,
                    // so the cut can only start on a keyframe rather than at the exact startTime.
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    val startPoint = extraParams["startTime"]
                    val interceptTime = extraParams["duration"]
                    val cmd =
                        "-ss $startPoint -i $safParam -t $interceptTime -c copy -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频去除水印
                5 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    val width = extraParams["w"]
                    val height = extraParams["h"]
                    val x = extraParams["x"]
                    val y = extraParams["y"]
                    // delogo blurs the rectangle at x,y of size w by h by interpolating from its
                    // border pixels, and the video is re-encoded with libx264.
                    val cmd =
                        "-i $safParam -c:v libx264 " + "-vf delogo=x=$x:y=$y:w=$width:h=$height" + " -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频转换gif
                6 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("gif"))

                    val outputPath = t.path
                    // The .gif extension of the output file selects the GIF muxer; -b 2048k asks
                    // for a 2048 kbit/s target.
                    val cmd =
                        "-i $safParam -b 2048k -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频变速
                7 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    val shiftType = extraParams["shiftType"]
                    // setpts=PTS/N and atempo=N both take the same shiftType, so N=2 halves the
                    // duration of the video and of the audio together. The -map options require
                    // the source to have an audio stream, or FFmpeg fails.
                    val cmd =
                        "-i $safParam -c:v libx264 -filter_complex " + "[0:v]setpts=PTS/$shiftType[v];" + "[0:a]atempo=$shiftType[a] " + "-map [v] -map [a]" + " -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }'" + " $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //提取音频
                8 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("m4a"))

                    val outputPath = t.path
                    // -vn drops video and -c:a copy keeps the audio bytes as they are, so the
                    // source audio codec must be one the m4a container accepts.
                    val cmd =
                        "-i $safParam -c:a copy -vn -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频倒放
                9 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    // The reverse and areverse filters buffer the whole clip in memory before
                    // writing it out, so memory use grows with clip length.
                    val cmd =
                        "-i $safParam -c:v libx264 -vf reverse -af areverse" + " -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频拼接
                10 -> {
                    val resource1 = Uri.parse(mediaList[0].path)
                    val resource2 = Uri.parse(mediaList[1].path)
                    val tempTsFile1: File
                    val tempTsFile2: File
                    t =
                        File(context.externalCacheDir, CommonUtils.generateFileName("ts"))
                    // Both inputs are first remuxed to MPEG-TS with the h264_mp4toannexb bitstream
                    // filter so the concat demuxer can join them. FFmpegKit.execute is
                    // synchronous, so these two steps block the calling thread, unlike the final
                    // step.
                    val cmdToTs1 =
                        "-i " + FFmpegKitConfig.getSafParameterForRead(context, resource1) + " -c copy" + " -vbsf h264_mp4toannexb " + t.path
                    val retCode1: AbstractSession =
                        FFmpegKit.execute(cmdToTs1)
                    t2 =
                        File(context.externalCacheDir, CommonUtils.generateFileName("ts"))
                    val cmdToTs2 =
                        "-i " + FFmpegKitConfig.getSafParameterForRead(context, resource2) + " -c copy" + " -vbsf h264_mp4toannexb " + t2.path
                    val retCode2: AbstractSession =
                        FFmpegKit.execute(cmdToTs2)
                    // The join runs only when both conversions succeed; otherwise the callback
                    // gets the failure text and nothing more happens.
                    if (ReturnCode.isSuccess(retCode1.returnCode) && ReturnCode.isSuccess(retCode2.returnCode)) {
                        tempTsFile1 = t
                        tempTsFile2 = t2
                        // Concat list format: one "file 'path'" line per input, in playback order.
                        val fileList = "file '" + tempTsFile1.path + "'\n" + "file '" + tempTsFile2.path + "'"
                        val listFile =
                            File(context.externalCacheDir, CommonUtils.generateFileName("txt"))
                        val success = FileIOUtils.writeFileFromBytesByChannel(
                            listFile,
                            fileList.toByteArray(),
                            true
                        )
                        if (success) {
                            t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                            val outputPath = t.path
                            // -safe 0 lets the concat demuxer accept the absolute cache paths in
                            // the list file, and -c copy joins the streams without re-encoding.
                            val cmd = "-f concat -safe 0 -i ${listFile.path}" + " -r 24 -c copy" + " -metadata creation_time='${
                                TimeUtils.millis2String(System.currentTimeMillis())
                            }' $outputPath"
                            executeFfmpegCommand(context, t, cmd, callback)
                        } else {
                            callback.onMessage("保存失败")
                        }
                    } else {
                        callback.onMessage("保存失败")
                    }
                }
                //视频转封装
                11 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    // Changes only the container: every stream is copied unchanged into the .mp4
                    // output.
                    val cmd =
                        "-i $safParam -c copy -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                //视频镜像
                12 -> {
                    val safParam =
                        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(mediaList[0].path))

                    t = File(context.externalCacheDir, CommonUtils.generateFileName("mp4"))

                    val outputPath = t.path
                    // The mirrorType value is used verbatim as the whole -vf filter chain, so
                    // callers must pass a filter expression, for example hflip or vflip.
                    val mirrorType = extraParams["mirrorType"]
                    val cmd =
                        "-i $safParam -c:v libx264 -vf $mirrorType" + " -metadata creation_time='${
                            TimeUtils.millis2String(System.currentTimeMillis())
                        }' $outputPath"
                    executeFfmpegCommand(context, t, cmd, callback)
                }
                else -> {}
            }
        }

        @JvmStatic
        fun executeFfmpegCommand(
            context: Context,
            saveFile: File,
            cmd: String,
            callback: MessageCallback
        ) {
            // Returns at once: ObservableTask runs on a new thread, and ExportActionConsumer
            // receives its results on the main thread and passes them to callback.
            val disposable = Observable.create(ObservableTask(cmd, context, saveFile, 6))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExportActionConsumer(callback, 7))
            disposable.isDisposed
        }

        @JvmStatic
        fun getEmojiFontConfig(context: Context): EmojiFontConfig? {
            // The helper type is chosen by SDK level, with the API 28 variant on P and later; both
            // supply the provider's signing signatures used below.
            val compat: PackageSignatures =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageSignaturesApi28()
                else PackageSignatures()
            val pm = context.packageManager
            checkNotNull(pm, "Package manager required to locate emoji font provider")
            // Lists every content provider that declares the emoji font action; flags 0 applies no
            // extra filtering.
            val emojiProviders = pm.queryIntentContentProviders(
                Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0
            )
            var systemProvider: ProviderInfo? = null
            // Picks the first provider whose application carries FLAG_SYSTEM, so a provider from a
            // user-installed app is never used. If none qualifies, systemProvider stays null and
            // the method returns null.
            for (resolveInfo in emojiProviders) {
                val providerInfo = resolveInfo.providerInfo ?: continue
                val has =
                    providerInfo.applicationInfo?.flags?.and(ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                if (has) {
                    systemProvider = providerInfo
                    break
                }
            }
            var config: FontQuery? = null
            systemProvider?.let {
                config = try {
                    val providerAuthority = it.authority
                    val providerPackage = it.packageName
                    // Signatures are converted to byte arrays and wrapped as a single certificate
                    // set, the form FontRequest takes.
                    val signatures = compat.getSigningSignatures(pm, providerPackage).map { sig -> sig.toByteArray() }
                    FontQuery(
                        providerAuthority,
                        providerPackage,
                        "emojicompat-emoji-font",
                        Collections.singletonList(signatures)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that disappears between the query and the lookup is logged and
                    // results in a null config rather than an exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            }
            return config?.let { EmojiFontConfig(context, it) }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeScaledBitmap(
            len: Int,
            bytes: ByteArray,
            maxEdgePx: Int,
        ): Bitmap {
            // With maxEdgePx of -1 the image decodes at full size; any other value first decodes
            // only the bounds to choose a power-of-two sample size.
            val options = if (maxEdgePx != -1) BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(bytes, 0, len, this)
                val size = max(outWidth, outHeight)
                inJustDecodeBounds = false
                inSampleSize = 1
                var s = size
                // Halves until the longest edge fits: a longest edge of 4000 with a maxEdgePx of
                // 1000 gives 4000→2000→1000, so inSampleSize is 4. BitmapFactory may round sample
                // sizes to powers of two, which is why only doubling is used.
                while (s > maxEdgePx) {
                    inSampleSize *= 2
                    s /= 2
                }
            } else {
                null
            }
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, len, options)
            options?.let { it.inSampleSize = 1 }
            // A null result means BitmapFactory could not decode the bytes; it is reported as a
            // malformed container.
            if (decoded == null) {
                throw MalformedDataException.createForMalformedContainer("Could not decode image data", IllegalStateException())
            }
            // EXIF is read from the whole array, not only the first len bytes used for decoding.
            val exif = ByteArrayInputStream(bytes).use(::ExifReader)
            // EXIF orientation codes mapped to a rotation
            val rotationDegrees: Int = when (exif.getAttributeInt(ExifReader.TAG_ORIENTATION, ExifReader.ORIENTATION_NORMAL)) {
                // Only the rotation part of each orientation code is applied; for codes 2, 4, 5
                // and 7 no mirror flip is done, and code 2 ends up unrotated.
                3, 4 -> 180
                5, 8 -> 270
                6, 7 -> 90
                else -> 0
            }

            // With no rotation the decoded bitmap is returned directly; otherwise a new rotated
            // bitmap is built, swapping width and height for 90 and 270 degrees.
            if (rotationDegrees == 0) return decoded
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, false)
        }

        @JvmStatic
        fun parseStreamEntries(bytes: ByteReader): ArrayList<Mesh>? {
            // data may be replaced by the inflated buffer, while bytes keeps pointing at the
            // caller's input.
            var data = bytes
            // A non-zero first byte rejects the stream; the next seven bytes are skipped unread
            // before the four-byte compression type.
            if (bytes.readUnsignedByte() != 0) {
                return null
            }
            data.skipBytes(7)
            val magic = data.readInt()
            when (magic) {
                1684433976 -> {
                    // "dfl8": the payload is deflate-compressed
                    val decompressed = ByteReader()
                    var inflater: Inflater? = null
                    try {
                        // Inflater(true) expects raw deflate data with no zlib header or checksum,
                        // and end() in the finally block frees its native memory whether inflating
                        // succeeds or not.
                        inflater = Inflater(true)
                        // A false result from inflate means the payload did not decompress; the
                        // whole parse then returns null.
                        if (!Defaults.inflate(data, decompressed, inflater)) {
                            return null
                        }
                    } finally {
                        inflater?.end()
                    }

                    data = decompressed
                }

                1918990112 -> {
                    // "raw ": the payload is read as it is
                }
                else -> return null
            }
            val tags = ArrayList<Mesh>()
            var pos = data.position
            val limit = data.limit()
            // Walks size-prefixed boxes: each starts with a four-byte size that counts from the
            // box start, and any box whose type is not mesh is skipped.
            while (pos < limit) {
                val next = data.readInt() + pos
                // A size of zero or less, or one running past the limit, would loop forever or
                // read out of range, so the whole stream is rejected.
                if (next <= pos || next > limit) return null
                // "mesh" box
                if (data.readInt() == 1835365224) {
                    // Any rejection inside run yields a null entry, and that fails the entire
                    // parse rather than dropping just this box.
                    val vertexCount = data.readInt()
                    val entry = run {
                        // The counts are capped so a corrupt stream cannot trigger huge array
                        // allocations.
                        if (vertexCount > 10_000) return@run null

                        val vertices = FloatArray(vertexCount) { Float.fromBits(data.readInt()) }
                        val coordinateCount = data.readInt()
                        if (coordinateCount > 32_000) return@run null

                        val log2 = ln(2.0)
                        // Each index is a zigzag delta, which needs enough bits for twice the
                        // range; vertexCount 3 gives ceil(log2(6)) = 3 bits per value.
                        val vertexIndexBits = ceil(ln(vertexCount * 2.0) / log2).toInt()
                        // The bit reader shares data's backing array and starts at data's current
                        // byte position; reading bits does not move data's own position.
                        val bitReader = BitReader(data.data, data.data.size).apply {
                            setPosition(data.position * 8)
                        }
                        val coordinates = FloatArray(coordinateCount * 5)
                        val lastIndices = IntArray(5)
                        var outIndex = 0
                        val entryCount = coordinateCount * 5
                        // Entries are interleaved in groups of five components, and each component
                        // keeps its own running index in lastIndices.
                        repeat(entryCount) {
                            val component = it % 5
                            val bits = bitReader.readBits(vertexIndexBits)
                            // zigzag-encoded delta to the previous index
                            val index = ((bits shr 1) xor -(bits and 1)) + lastIndices[component]
                            if (index !in vertices.indices) return@run null
                            coordinates[outIndex] = vertices[index]
                            lastIndices[component] = index
                            outIndex++
                        }
                        // Rounds the bit position up to the next whole byte, for example 13 to 16,
                        // before the 32-bit part count.
                        bitReader.setPosition((bitReader.getPosition() + 7) and 7.inv())
                        // Each part starts with two 8-bit fields and a 32-bit index count, all
                        // passed on to MeshPart.
                        val partCount = bitReader.readBits(32)
                        val parts = arrayOfNulls<MeshPart>(partCount)
                        repeat(partCount) { partIndex ->
                            val firstByte = bitReader.readBits(8)
                            val secondByte = bitReader.readBits(8)
                            val indexCount = bitReader.readBits(32)
                            if (indexCount > 128_000) return@run null

                            // Indices into the coordinate table use the same zigzag width rule,
                            // sized from coordinateCount instead of vertexCount.
                            val coordinateIndexBits = ceil(ln(coordinateCount * 2.0) / log2).toInt()
                            var index = 0
                            val positions = FloatArray(indexCount * 3)
                            val textureCoords = FloatArray(indexCount * 2)
                            repeat(indexCount) {
                                val bits = bitReader.readBits(coordinateIndexBits)
                                // Unlike the coordinate table, one running index is shared by
                                // every entry of a part.
                                index += (bits shr 1) xor -(bits and 1)
                                if (index !in 0 until coordinateCount) return@run null

                                val outIndexT = it * 3
                                // Each index expands to one five-float coordinate: the first three
                                // floats become a position and the last two a texture coordinate.
                                val inIndex = index * 5
                                positions[outIndexT + 0] = coordinates[inIndex + 0]
                                positions[outIndexT + 1] = coordinates[inIndex + 1]
                                positions[outIndexT + 2] = coordinates[inIndex + 2]

                                val outIndexD = it * 2
                                textureCoords[outIndexD + 0] = coordinates[inIndex + 3]
                                textureCoords[outIndexD + 1] = coordinates[inIndex + 4]
                            }
                            parts[partIndex] = MeshPart(positions, firstByte, textureCoords, secondByte, 1)
                        }
                        // Every part slot has been filled by this point, so requireNoNulls only
                        // converts the array's type.
                        Mesh(parts.requireNoNulls())
                    }
                    if (entry == null) {
                        return null
                    }
                    tags.add(entry)
                }
                // data's position was never advanced by the bit reader, so jumping to next is what
                // moves the parse on to the following box.
                data.setPosition(next)
                pos = next
            }
            return tags
        }

        @JvmStatic
        @Throws(MalformedDataException::class)
        fun readCommentHeader(
            data: ByteReader,
            hasMetadataHeader: Boolean,
            hasFramingFlag: Boolean
        ): VorbisUtil.CommentHeader {
            if (hasMetadataHeader) {
                // Type 3 is the Vorbis comment header; the check throws on any mismatch because
                // quiet is false.
                checkVorbisHeader(3, data, false)
            }
            // vendor string
            val vendor = data.readString(
                data.readLittleEndianUnsignedInt().toInt(),
                Charsets.UTF_8
            )
            // Every length and count is a little-endian unsigned 32-bit value read as a Long, so
            // values above Int.MAX_VALUE cannot turn negative here.
            val commentCount = data.readLittleEndianUnsignedInt()
            // every comment carries at least its four-byte length field
            if (commentCount > data.bytesLeft() / 4) {
                throw MalformedDataException.createForMalformedContainer(
                    "comment count exceeds header size: $commentCount",
                    null
                )
            }
            val comments = arrayOfNulls<String>(commentCount.toInt())
            var i = 0
            while (i < commentCount) {
                val commentLength = data.readLittleEndianUnsignedInt()
                // Checks each comment length against the remaining bytes before reading, so a
                // corrupt length throws a parser error instead of reading past the end.
                if (commentLength > data.bytesLeft()) {
                    throw MalformedDataException.createForMalformedContainer(
                        "comment length exceeds header size: $commentLength",
                        null
                    )
                }
                comments[i] = data.readString(commentLength.toInt(), Charsets.UTF_8)
                i++
            }
            // When a framing flag is expected, the lowest bit of the final byte must be 1.
            if (hasFramingFlag && (data.readUnsignedByte() and 0x01) == 0) {
                throw MalformedDataException.createForMalformedContainer(
                    "framing bit expected to be set",
                    null
                )
            }
            return VorbisUtil.CommentHeader(vendor, comments.requireNoNulls(), 1)
        }

        @JvmStatic
        fun parseVorbisComments(strings: List<String>): TagMetadata? {
            val framePictures = ArrayList<TagMetadata.Entry>()
            for (i in strings.indices) {
                val entry: String = strings[i]
                // Splits only at the first '=', so "TITLE=a=b" gives key TITLE and value "a=b".
                // Entries with no '=' are logged and skipped.
                val splitIndex = entry.indexOf('=')
                if (splitIndex == -1) {
                    MediaLog.w("VorbisUtil", "Failed to parse Vorbis comment: $entry")
                } else if (entry.substring(0, splitIndex) == "METADATA_BLOCK_PICTURE") {
                    try {
                        val pictureBase64: String = entry.substring(splitIndex + 1)
                        val pictureData: ByteArray = Base64.decode(pictureBase64, Base64.DEFAULT)
                        val pictureBlock = PictureTag.fromPictureBlock(
                            ByteReader(pictureData)
                        )
                        framePictures.add(pictureBlock)
                    } catch (e: RuntimeException) {
                        MediaLog.w("VorbisUtil", "Failed to parse vorbis picture", e)
                    }
                } else {
                    val framePicture = CommentTag(
                        entry.substring(0, splitIndex),
                        entry.substring(splitIndex + 1)
                    )
                    framePictures.add(framePicture)
                }
            }
            // Returns null rather than empty metadata when no entry could be used.
            return if (framePictures.isEmpty()) {
                null
            } else TagMetadata(framePictures)
        }

        @JvmStatic
        @Throws(MalformedDataException::class)
        fun checkVorbisHeader(
            expectedType: Int,
            data: ByteReader,
            quiet: Boolean
        ): Boolean {
            // A header needs seven bytes: one type byte plus the six letters of "vorbis".
            return if (data.bytesLeft() < 7) {
                // With quiet set, each failure returns false instead of throwing; the reader has
                // then moved past however many bytes were already compared.
                if (!quiet) {
                    throw MalformedDataException.createForMalformedContainer(
                        "too short header: " + data.bytesLeft(),
                        null
                    )
                }
                false
            } else if (data.readUnsignedByte() != expectedType) {
                if (!quiet) {
                    throw MalformedDataException.createForMalformedContainer(
                        "expected header type " + Integer.toHexString(expectedType),
                        null
                    )
                }
                false
            } else if (data.readUnsignedByte() == 'v'.code && data.readUnsignedByte() == 'o'.code
                && data.readUnsignedByte() == 'r'.code && data.readUnsignedByte() == 'b'.code
                && data.readUnsignedByte() == 'i'.code && data.readUnsignedByte() == 's'.code
            ) {
                true
            } else {
                if (!quiet) {
                    throw MalformedDataException.createForMalformedContainer(
                        "expected characters 'vorbis'",
                        null
                    )
                }
                false
            }
        }

        @JvmStatic
        fun bitLength(bits: Int): Int {
            var n = bits
            var len = 0
            while (n > 0) {
                n = n ushr 1 // unsigned shift
                len++
            }
            return len
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Throws IllegalArgumentException with no message for any negative value; zero is
            // accepted.
            if (value < 0) throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkArgument(
            expression: Boolean,
            errorMessage: String?,
        ) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun singletonListOf(value: Any?): List<Any?> = Collections.singletonList(value)

        @JvmStatic
        fun packAlphaAndRgb(rgb: Int, alpha: Int): Int {
            // Only the low 24 bits of rgb and the low 8 bits of alpha survive: rgb 0x12345678 with
            // alpha 0x80 gives 0x80345678.
            return (alpha shl 24) or (rgb and 0xFFFFFF)
        }

        @JvmStatic
        fun clipOutlineToPath(outline: Outline, path: Path) {
            val os = Build.VERSION.SDK_INT
            when {
                // From R on, setPath accepts any path; on Q a rejected path is ignored, and below
                // Q only convex paths are applied, so a concave path leaves the outline unchanged.
                os >= Build.VERSION_CODES.R -> {
                    outline.setPath(path)
                }
                os >= Build.VERSION_CODES.Q -> {
                    // setting the path may throw IllegalArgumentException on this level
                    try {
                        outline.setConvexPath(path)
                    } catch (ignored: IllegalArgumentException) {
                        // Ignored
                    }
                }
                else -> {
                    if (path.isConvex()) {
                        outline.setConvexPath(path)
                    }
                }
            }
        }

        @JvmStatic
        fun resolveInputParent(outAttrs: EditorInfo, connection: InputConnection?, textView: TextView) {
            if (connection != null && outAttrs.hintText == null) {
                var parent = textView.getParent()
                while (parent is View) {
                    parent = parent.getParent()
                }
            }
        }

        @JvmStatic
        fun putSurroundingText(info: EditorInfo, surroundingText: CharSequence?, cursorOffset: Int, anchorOffset: Int) {
            // extras may be null on a fresh EditorInfo, so a Bundle is created before writing.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            // The text is copied into a SpannableStringBuilder; a null value is stored under the
            // key rather than the key being left out.
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                if (surroundingText != null) SpannableStringBuilder(surroundingText) else null)
            // cursorOffset is stored as the selection head and anchorOffset as the selection end.
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorOffset)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", anchorOffset)
        }

        @JvmStatic
        fun getViewModel(owner: ViewModelStoreOwner): SharedViewModel {
            // SharedViewModelFactory.instance is used only when the owner's store has no instance
            // yet under the key below.
            val provider = ViewModelProvider(
                owner,
                SharedViewModelFactory.instance
            )
            val modelClass = SharedViewModel::class
            val key = getQualifiedName(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches the one ViewModelProvider builds by default for a class, so this
            // returns the same instance as provider.get(SharedViewModel::class.java) on the same
            // owner.
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$key", modelClass.java)
        }

        @JvmStatic
        fun getQualifiedName(kClass: KClass<*>): String? = kClass.qualifiedName

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> = kClass.java

        @JvmStatic
        fun getWrapperClass(kClass: KClass<*>): Class<*> {
            // Int::class.java is the primitive int type, so for Int::class this returns
            // java.lang.Integer; non-primitive classes come back unchanged.
            val jClass = kClass.java
            return if (jClass.isPrimitive) {
                when (jClass.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "char"    -> Char::class.javaObjectType
                    "byte"    -> Byte::class.javaObjectType
                    "short"   -> Short::class.javaObjectType
                    "int"     -> Int::class.javaObjectType
                    "float"   -> Float::class.javaObjectType
                    "long"    -> Long::class.javaObjectType
                    "double"  -> Double::class.javaObjectType
                    "void"    -> Void::class.javaObjectType
                    else      -> jClass
                }
            } else {
                jClass
            }
        }

        @JvmStatic
        fun stripCmcdParams(uri: Uri): Uri {
            // Opaque URIs such as mailto ones have no query to read, so they are returned
            // unchanged.
            if (!uri.isHierarchical) {
                return uri
            }
            if (uri.getQueryParameter("CMCD") == null) {
                return uri // No CMCD query parameter to strip
            }
            val uriBuilder = uri.buildUpon()
            // The query is cleared and rebuilt, so every CMCD value is dropped while other names
            // keep every one of their values.
            uriBuilder.clearQuery()
            val queryParameterNames = uri.queryParameterNames
            for (queryParameterName in queryParameterNames) {
                if (queryParameterName == "CMCD") {
                    continue
                }
                val queryParameterValues = uri.getQueryParameters(queryParameterName)
                for (queryParameterValue in queryParameterValues) {
                    uriBuilder.appendQueryParameter(queryParameterName, queryParameterValue)
                }
            }
            return uriBuilder.build()
        }

        /**
         * Returns the resource id that the Animation_Activity style holds for an attribute.
         *
         * @param context The context to get the resource id.
         * @param resId The attribute to look up.
         * @return The resource id, or -1 if it is not set.
         */
        @JvmStatic
        fun getThemeResourceId(context: Context, resId: Int): Int {
            // Reads the attribute from the style resource itself rather than from the context's
            // theme.
            val typedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(resId)
            )
            // -1 is returned when the style does not define the attribute; the TypedArray is
            // recycled before returning.
            val result = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return result
        }

        /**
         * Returns the colors of a plain color drawable, or null for any other drawable.
         */
        @JvmStatic
        fun toColorStateList(drawable: Drawable): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            } else if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            } else {
                return null
            }
        }

        @JvmStatic
        fun scaleTimestamp(baseTimestamp: Long, timestamp: Long, timestampOffsetUs: Long, timebaseScaleSeconds: Int): Long {
            // Subtracts the offset, then scales from timebase units to microseconds: timestamp
            // 180000, offset 0 and a timebase of 90000 give 2000000, plus baseTimestamp.
            return baseTimestamp + Defaults.scaleLargeTimestamp(
                timestamp - timestampOffsetUs, 1000000L, timebaseScaleSeconds.toLong()
            )
        }
    }

}
