/*
 * Exports the loaded video with an effect applied to matched faces, writing an H.264 file into the
 * cache directory, then adding audio and saving the result to the album. Stream details come from
 * two sources: FFprobe's JSON output and MediaMetadataRetriever. For width and height the
 * retriever's values win, and FFprobe only fills in gaps. Frame rate comes from FFprobe alone.
 * Without a frame count the work goes to VideoExportCoroutine instead. Otherwise each frame is
 * decoded by index, filtered and written, with progress posted on the main thread. Nested finally
 * blocks release the writer, the Mat and the retriever on every exit.
 */
package app.rallelor

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.torroro.rag.view.rallelor.RalleLorActivity
import app.logging.Logger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.videoio.VideoWriter
import org.opencv.core.Size
import java.io.File

suspend fun exportMosaicVideo(activity: RalleLorActivity, owner: DialogMessageListener) {
    val mmr = MediaMetadataRetriever()
    try {
    mmr.setDataSource(activity.videoPath)

    val metaData = mutableMapOf<String, Double>()
    // Asks FFprobe for the first video stream's width, height, average frame rate and frame count
    // as JSON, passing the file as a SAF read parameter.
    val command = "-v error -select_streams v:0 -show_entries stream=width,height,avg_frame_rate,nb_frames -of json" + " ${
        FFmpegKitConfig.getSafParameterForRead(activity, Uri.fromFile(File(activity.videoPath)))
    }"
    val session = FFprobeKit.execute(command)

    // On failure metaData stays empty, so size falls back to the retriever's values or 0 and fps
    // falls back to 30.
    if (session.returnCode.isValueSuccess) {
        val output = session.output
        val json = JSONObject(output)
        val streams = json.getJSONArray("streams")
        val stream = streams.getJSONObject(0)
        // 获取视频尺寸
        val width = stream.getInt("width")
        val height = stream.getInt("height")

        val frameRate = stream.getString("avg_frame_rate")
        // avg_frame_rate is usually a ratio such as "30000/1001", which gives about 29.97. A
        // string like "0/0" yields NaN rather than throwing, and the positive check further on
        // turns NaN into 30.
        val fps: Double = try {
            if (frameRate.contains("/")) {
                val rates = frameRate.split("/")
                val numerator = rates[0].toDouble()
                val denominator = rates[1].toDouble()
                numerator / denominator
            } else {
                frameRate.toDouble()
            }
        } catch (_: Exception) {
            30.0 // 默认 30fps
        }
        val nbFrames = if (stream.has("nb_frames")) stream.getString("nb_frames") else ""

        Logger2.log("视频信息: ${width}x${height}, FPS: $fps, 总帧数: $nbFrames")
        metaData["width"] = width.toDouble()
        metaData["height"] = height.toDouble()
        metaData["fps"] = fps
        metaData["frames"] = nbFrames.toDoubleOrNull() ?: 0.0
    }

    // 获取视频总帧数
    val totalFrames =
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toDouble() ?: 0.0

    // 设置导出参数（基于原视频）
    val exportWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toDouble()
        ?: (metaData["width"] ?: 0.0)
    // A missing retriever key falls back to the FFprobe value, then to 0.
    val exportHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toDouble()
        ?: (metaData["height"] ?: 0.0)
    val exportFps = metaData["fps"]?.takeIf { it > 0.0 } ?: 30.0
    // 获取旋转角度（0, 90, 180, 270）
    val rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
    // 根据旋转角度计算实际输出尺寸
    val finalWidth = if (rotation % 180 == 0) exportWidth else exportHeight
    val finalHeight = if (rotation % 180 == 0) exportHeight else exportWidth
    Logger2.log("导出视频参数: ${exportWidth}x${exportHeight}" + " rotation：${rotation} final:${finalWidth}x${finalHeight} @ ${exportFps}fps" + " 总帧数: $totalFrames")

    // 如果无法获取帧数，使用替代方案
    if (totalFrames == 0.0) {
        Logger2.log("无法获取视频总帧数，尝试使用 OpenCV 方式导出")
        // 备用方案：使用 OpenCV 处理方式
        withContext(Dispatchers.IO) {
            VideoExportCoroutine(activity, owner)
        }
        return
    }

    // The millisecond timestamp gives each export its own file name.
    val outputVideoPath = File(
        activity.cacheDir, "video_mosaic_${System.currentTimeMillis()}.mp4"
    ).absolutePath

    // 像素格式值转换成整数值
    val videoWriter = VideoWriter()
    // 尝试使用 MP4 容器格式
    videoWriter.open(
        outputVideoPath, VideoWriter.fourcc('H', '2', '6', '4'), exportFps, Size(finalWidth, finalHeight)
    )
    // If the writer fails to open, nothing is saved, and the outer finally still releases the
    // retriever.
    if (!videoWriter.isOpened) {
        Logger2.log("无法打开视频写入器，导出中止")
        videoWriter.release()
        return
    }

    val frameMat = Mat()
    var frameIndex = 0

    if (totalFrames > 0) {
        withContext(Dispatchers.Main) {
            ExportProgressStartAltAction(owner, null).invokeSuspend(Unit)
        }
    }
    var lastProgress = 0
    try {
    // A null frame ends the loop early, and the frames written so far still go on to audio merging
    // and saving.
    while (frameIndex < totalFrames) {
        // 获取当前帧
        val bitmap = mmr.getFrameAtIndex(frameIndex) ?: break

        Utils.bitmapToMat(bitmap, frameMat)
        // 2. 人脸识别（使用原始帧）
        val faces = RalleLorActivity.detectFaces(activity, frameMat)

        // 先过滤出已处理的人脸，再提取 Rect
        val facesToMosaic = faces.filter { it.isMatched }
            .map { it.rect }
        ImageEffects.applyEffect(frameMat, facesToMosaic, activity.mosaicType)
        if (activity.supportsHardwareDecode) {
            ImageEffects.applyWatermark(frameMat)
        }
        videoWriter.write(frameMat)

        // 更新进度
        if (totalFrames > 0) {
            // The loop index advances only here, which works because the loop needs totalFrames
            // above zero.
            frameIndex++
            val currentProgress = ((frameIndex.toDouble() / totalFrames) * 100).toInt().let {
                if (it > 99) 99 else it
            }
            if (currentProgress > lastProgress) {
                lastProgress = currentProgress
                Logger2.log("导出进度: $lastProgress%")
                withContext(Dispatchers.Main) {
                    ExportProgressAltAction(owner, lastProgress, null).invokeSuspend(Unit)
                }
            }
        }
    }
    } catch (e: CancellationException) {
        // On cancellation the partial file is deleted and the exception is rethrown so the
        // coroutine still cancels.
        File(outputVideoPath).delete()
        throw e
    } finally {
    // Releasing the writer closes the output file before the audio step reads it.
    videoWriter.release()
    frameMat.release()
    }

    withContext(Dispatchers.Main) {
        SaveToAlbumStartAltAction(owner, null).invokeSuspend(Unit)
    }
    // 音频合成
    val finalOutputPath = RalleLorActivity.addAudioToVideo(activity, outputVideoPath)
    withContext(Dispatchers.Main) {
        SaveVideoToAlbumAltAction(null, activity, finalOutputPath).invokeSuspend(Unit)
    }
    } finally {
        mmr.release()
    }
}
