/*
 * Filters one playback frame in place. Unless forced, frames are thinned by frameStep, and a frame
 * that arrives while another is still processing is dropped. Faces are detected, and in
 * recognition mode 1 the unmatched ones are cropped for the face list. The effect and optional
 * watermark are then applied to matched faces, and the same bitmap is shown on the main thread.
 * State is shared through the activity: frameCount, the processing flag and the reused scratchMat.
 */
package app.rallelor

import android.graphics.Bitmap
import com.torroro.rag.view.rallelor.RalleLorActivity
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.android.Utils

suspend fun processFrameCoroutine(force: Boolean, activity: RalleLorActivity, bitmap: Bitmap) {
    if (!force) {
        activity.frameCount++
        // 根据配置决定是否跳帧
        if (activity.frameCount % activity.frameStep != 0) {
            return
        }
    }
    // A busy frame is dropped, not queued.
    if (activity.processing) {
        return
    }
    if (activity.frameCount % 100 == 0) {
        Logger2.log("开始处理视频帧: ${bitmap.width}x${bitmap.height}")
    }
    activity.processing = true
    activity.lastTimestamp = System.currentTimeMillis()
    // The same Mat is reused on every call instead of allocating one per frame.
    val numpyMat = activity.scratchMat
    try {
        Utils.bitmapToMat(bitmap, numpyMat)    // Bitmap -> Mat
        // 1. 检测人脸
        val faces = RalleLorActivity.detectFaces(activity, numpyMat)
        // 2. 为未打码的人脸提取区域图像
        if (activity.recognitionMode == 1) {
            for (it in faces) {
                if (!it.isMatched) {
                    val detectedFace = RalleLorActivity.cropFace(activity, numpyMat, it.rect)
                    if (detectedFace != null) {
                        it.faceBitmap = detectedFace
                        // 刷新页面显示
                        withContext(Dispatchers.Main) {
                            UpdateFaceListJob(activity, null).invokeSuspend(Unit)
                        }
                    }
                }
            }
        }

        val result = faces.filter {
            it.isMatched
        }.map {
            it.rect
        }
        ImageEffects.applyEffect(numpyMat, result, activity.mosaicType)
        if (activity.supportsHardwareDecode) {
            ImageEffects.applyWatermark(numpyMat)
        }

        // 3. 转换回 Bitmap
        Utils.matToBitmap(numpyMat, bitmap)
        withContext(Dispatchers.Main) {
            SetBitmapJob(activity, bitmap, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
        Logger2.log("处理视频帧出错: ${e.message}")
    } finally {
        activity.processing = false
        if (activity.frameCount % 100 == 0) {
            val sTD = System.currentTimeMillis() - activity.lastTimestamp
            Logger2.log("结束处理帧：" + activity.frameCount + "， 耗时：$sTD ms")
        }
    }
}
