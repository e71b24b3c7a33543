/*
 * Waits briefly for a pending frame to finish processing when the player is not ready. It then
 * takes the texture view's current bitmap and, if one exists, processes it on the IO dispatcher.
 * The not-ready flag is passed along to that processing.
 */
package app.rallelor

import androidx.media3.common.Player
import com.torroro.rag.view.rallelor.RalleLorActivity
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MosaicPreviewCoroutine(activity: RalleLorActivity) {
    val isPlayerNotReady = activity.player?.playbackState != Player.STATE_READY
    if (isPlayerNotReady) {
        // 未准备好，等待
        run {
            // Polls up to 11 times, 32 ms apart, so the wait lasts about 352 ms before the timeout
            // is logged.
            repeat(11) {
                if (!activity.processing) {
                    // This returns only from the `run` block, which skips the timeout log while
                    // still going on to capture the bitmap.
                    return@run
                }
                delay(32)
            }
            Logger2.log("等待处理帧超时，不再等待")
        }
    }

    val bitmap = activity.binding.videoTexture.bitmap
    if (bitmap != null) {
        withContext(Dispatchers.IO) {
            processFrameCoroutine(
                isPlayerNotReady, activity, bitmap
            )
        }
    }
}
