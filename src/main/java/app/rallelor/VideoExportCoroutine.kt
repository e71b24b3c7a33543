/*
 * Re-encodes the source video one frame at a time with OpenCV. Each frame has its matched faces
 * mosaicked, may get a watermark, and is written to an H.264 file in the cache directory, with
 * progress reported on the main thread. The output frame rate comes from FFprobe. Afterwards audio
 * is merged in and the result is saved to the album. A failure to open the input or output shows a
 * toast and returns early, and cancellation deletes the partial file.
 */
package app.rallelor

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.torroro.rag.view.rallelor.RalleLorActivity
import org.opencv.core.Size
import app.logging.Logger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import org.opencv.core.Mat
import org.opencv.videoio.VideoCapture
import org.opencv.videoio.VideoWriter
import org.opencv.videoio.Videoio

suspend fun VideoExportCoroutine(
    activity: RalleLorActivity, progressCallback: DialogMessageListener
) {
    val capture = VideoCapture(activity.videoPath)
    // Asks the capture backend for frames in RGB3 format.
    capture.set(Videoio.CAP_PROP_FOURCC, VideoWriter.fourcc('R', 'G', 'B', '3').toDouble())

    if (!capture.isOpened()) {
        // The toast runs on Main, and the function returns before any output file is created.
        withContext(Dispatchers.Main) { OpenFailedToastAction(2, null).invokeSuspend(Unit) }
        return
    }
    val actualWidth = capture.get(Videoio.CAP_PROP_FRAME_WIDTH)
    val actualHeight = capture.get(Videoio.CAP_PROP_FRAME_HEIGHT)

    // 通过 FFprobe 获取视频平均帧率
    val session = FFprobeKit.execute(
        "-v error -select_streams v:0 -show_entries stream=avg_frame_rate -of default=noprint_wrappers=1:nokey=1 \"" +
                FFmpegKitConfig.getSafParameterForRead(
                    activity, Uri.fromFile(File(activity.videoPath))
                ) + "\""
    )

    val videoFrameRate: Double? = if (ReturnCode.isSuccess(session.returnCode)) {
        // Wrappers and keys are suppressed, so the log holds only the value, such as "30000/1001",
        // which parses to about 29.97.
        val fpsFractionString = session.allLogsAsString.trim()

        fun parseFpsFraction(fraction: String): Double {
            return try {
                if (fraction.contains("/")) {
                    val parts = fraction.split("/")
                    val numerator = parts[0].toDouble()
                    val denominator = parts[1].toDouble()
                    // A zero denominator, as in "0/0", yields 0.0, which the check below turns
                    // into the 30 fps fallback.
                    if (denominator != 0.0) numerator / denominator else 0.0
                } else {
                    fraction.toDouble()
                }
            } catch (e: Exception) {
                Logger2.log("parseFpsFraction error: " + e.message)
                0.0
            }
        }
        parseFpsFraction(fpsFractionString)
    } else {
        Logger2.log("FFprobe 失败: " + session.failStackTrace)
        null
    }

    // A failed FFprobe run or a parsed rate that is not positive falls back to 30 fps.
    val frameRate = videoFrameRate?.takeIf { it > 0.0 } ?: 30.0
    // The timestamp keeps each export's temporary file distinct.
    val saveVideoPath =
        File(activity.cacheDir, "video_mosaic_" + System.currentTimeMillis() + ".mp4").absolutePath

    Logger2.log("导出视频参数: " + actualWidth + "x" + actualHeight + " @ " + frameRate + "fps")
    val outputWriter = VideoWriter()
    outputWriter.open(
        saveVideoPath,
        VideoWriter.fourcc('H', '2', '6', '4'),
        frameRate,
        Size(actualWidth, actualHeight)
    )
    // If the writer cannot be opened, the capture is released before returning.
    if (!outputWriter.isOpened) {
        withContext(Dispatchers.Main) { CreateFailedToastAction(2, null).invokeSuspend(Unit) }
        capture.release()
        return
    }

    // The frame-count estimate comes from frameRate and activity.positionMs, so 30 fps and 10000
    // ms give 300 frames. An estimate of 0 disables all progress reporting.
    val totalFrameCount = (frameRate * activity.positionMs / 1000).toFloat()
    val frame = Mat()
    var index = 0
    var progressPercent = 0
    var oldProgressPercent = 0

    try {
    if (totalFrameCount > 0) {
        withContext(Dispatchers.Main) { ExportProgressStartAction(progressCallback, null).invokeSuspend(Unit) }
    }
    // `read` returns false at end of stream, which ends the loop.
    while (capture.read(frame)) {
        // 1. 进行人脸检测
        val detectedFaces = RalleLorActivity.detectFaces(activity, frame)

        // 2. 筛选匹配的人脸并提取矩形区域
        val facesToMosaic =
            detectedFaces.filter { it.isMatched }
                .map { it.rect }

        // 3. 应用马赛克效果
        ImageEffects.applyEffect(
            frame,
            facesToMosaic,
            activity.mosaicType
        )

        // The watermark is applied only when supportsHardwareDecode is true.
        if (activity.supportsHardwareDecode) {
            ImageEffects.applyWatermark(frame)
        }
        outputWriter.write(frame)

        if (totalFrameCount > 0) {
            index++

            progressPercent = (index / totalFrameCount * 100).toInt()

            // Capped at 99 because index can pass the estimate.
            if (progressPercent > 99) {
                progressPercent = 99
            }

            // Only an increase triggers a main-thread update, so there are at most 99 updates.
            if (progressPercent > oldProgressPercent) {
                Logger2.log("导出进度: $progressPercent%")
                // 更新UI应该在主线程
                withContext(Dispatchers.Main) { ExportProgressAction(progressCallback, progressPercent, null).invokeSuspend(Unit) }
                oldProgressPercent = progressPercent
            }
        }
    }
    } catch (e: CancellationException) {
        File(saveVideoPath).delete()
        throw e
    } finally {
    // Native resources are released on every path, including other exceptions, but those
    // exceptions leave the file in place.
    outputWriter.release()
    capture.release()
    frame.release()
    }

    withContext(Dispatchers.Main) { SaveToAlbumStartAction(progressCallback, null).invokeSuspend(Unit) }

    // The merged file's path, not the silent cache file, is what gets saved to the album.
    val outputPath = RalleLorActivity.addAudioToVideo(activity, saveVideoPath)

    withContext(Dispatchers.Main) { SaveVideoToAlbumAction(null, activity, outputPath).invokeSuspend(Unit) }
}
