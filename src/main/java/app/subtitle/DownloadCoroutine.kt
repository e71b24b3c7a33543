package app.subtitle

import app.download.ColorPickerBinding
import app.editor.SubtitleInfo
import com.arthenica.ffmpegkit.FFmpegKit
import download.SingleDownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * A link's chosen video and its subtitle track are downloaded (progress on the view model's popup),
 * the track is turned into an ASS file, and both go to the editor through editSubtitleInfo.
 */
class DownloadCoroutine(
    private val viewModel: SubtitleViewModel,
    private val key: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = ColorPickerBinding.create().take(key)?.firstOrNull() ?: return
        val videoUrl = data.url ?: return
        val stamp = System.currentTimeMillis()
        val video = File(viewModel.cacheDir, "edit_$stamp.${data.ext?.takeIf { it.isNotBlank() } ?: "mp4"}")
        if (!download(videoUrl, video)) return
        val subtitleUrl = data.subtitleUrl
        if (subtitleUrl.isNullOrEmpty()) {
            DownloadErrorAction(viewModel, null).invokeSuspend(Unit)
            return
        }
        val track = File(viewModel.cacheDir, "edit_$stamp.${subtitleUrl.substringAfterLast('.', "vtt").take(4)}")
        if (!download(subtitleUrl, track)) return
        val ass = File(viewModel.cacheDir, "edit_$stamp.ass")
        val converted = withContext(Dispatchers.IO) {
            FFmpegKit.executeWithArguments(arrayOf("-i", track.path, "-y", ass.path)).returnCode.isValueSuccess
        }
        track.delete()
        if (!converted) {
            DownloadErrorAction(viewModel, null).invokeSuspend(Unit)
            return
        }
        viewModel.progressDialog?.dismiss()
        viewModel.editSubtitleInfo.emit(SubtitleInfo().apply {
            videoPath = video.absolutePath
            subtitlePath = ass.absolutePath
            tempPath = video.absolutePath
        })
    }

    // Progress and failure reach the popup through DownloadCallback mode 0; the task's state
    // tells when it has finished (2) or failed (3).
    private suspend fun download(url: String, file: File): Boolean {
        val task = SingleDownloadTask(url, file)
        task.reporter = DownloadCallback(viewModel, 0)
        task.start()
        while (task.state != 2 && task.state != 3) {
            delay(100)
        }
        return task.state == 2
    }
}
