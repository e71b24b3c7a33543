/*
 * Runs the first step of subtitle extraction: unless the view model already holds transcribed
 * text, it turns the activity's video URI into a path FFmpeg can read, produces an audio file on
 * the IO dispatcher and stores it as the activity's outputFile, then shows a language picker. The
 * picker sheet is cached on the activity, so later runs reuse the same dialog.
 */
package app.subtitle

import app.media.ActionFunction
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/** Action 1: Check existing subtitles → extract audio → show language picker. */
class ExtractAudioAction(private val activity: ExtractSubtitlesActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored; this overload only forwards the activity.
     */
    constructor(activity: ExtractSubtitlesActivity, continuation: Continuation<*>?) : this(activity)

    /**
     * The scope is not used; both entry points run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val resultActivity = activity

        // A. If a transcription already exists, re-emit it and skip
        if (resultActivity.getViewModel().hasSegments()) return

        // B. Get input path from URI
        val inputPath = FFmpegKitConfig.getSafParameterForRead(resultActivity, resultActivity.videoUri)

        // C. Extract audio
        val loadingDialog = resultActivity.loadingDialog!!
        // The dialog stays up for the whole conversion. outputFile is assigned before the null
        // check, so a failed run also replaces any earlier file with null.
        loadingDialog.show()
        val audioFile = extractAudio(resultActivity, inputPath!!)
        resultActivity.outputFile = audioFile
        loadingDialog.dismiss()

        if (resultActivity.outputFile == null) {
            ToastUtils.showShort("提取音频出错了")
            return
        }

        // D. Show language picker
        val dialog = resultActivity.optionsDialog ?: run {
            // Built only when no sheet is cached, so the language names are read from the view
            // model once per activity.
            val languageNames = resultActivity.getViewModel().languages.map { it.name }
            OptionsBottomSheetDialog(
                resultActivity,
                "选择视频语言",
                ArrayList(languageNames),
                ActionFunction(resultActivity, 2)
            )
        }
        resultActivity.optionsDialog = dialog
        dialog.show()
    }

    private suspend fun extractAudio(activity: ExtractSubtitlesActivity, inputPath: String): File? =
        withContext(Dispatchers.IO) { ConvertToWavCoroutine(activity, inputPath, null).invokeSuspend(Unit) as File? }
}
