package app.subtitle

import app.listener.OptionCallback
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Action 1: Check existing subtitles → extract audio → show language picker. */
class ExtractAudioAction(private val activity: ExtractSubtitlesActivity) {

    /**
     * Returns early, with no extraction, when a transcription is already held.
     */
    suspend operator fun invoke() {
        val resultActivity = activity

        // A. If a transcription already exists, re-emit it and skip
        if (resultActivity.getViewModel().hasSegments()) return

        // B. Get input path from URI
        val inputPath = FFmpegKitConfig.getSafParameterForRead(resultActivity, resultActivity.videoUri)

        // C. Extract audio
        val loadingDialog = resultActivity.loading
        loadingDialog.showLoading()
        // Requires videoUri to yield an SAF read parameter; a null result throws here.
        val audioFile = extractAudio(resultActivity, inputPath!!)
        // Stored before the null check; TranscribeAudioAction later reads it with !!.
        resultActivity.outputFile = audioFile
        loadingDialog.dismiss()

        if (resultActivity.outputFile == null) {
            ToastUtils.showShort("提取音频出错了")
            return
        }

        // D. Show language picker
        val dialog = resultActivity.extraState ?: run {
            val languageNames = resultActivity.getViewModel().languages.map { it.name }
            OptionsBottomSheetDialog(
                resultActivity,
                "选择视频语言",
                languageNames,
                OptionCallback(resultActivity, 2)
            )
        }
        resultActivity.extraState = dialog
        dialog.show()
    }

    private suspend fun extractAudio(activity: ExtractSubtitlesActivity, inputPath: String): File? =
        withContext(Dispatchers.IO) { extractWavFile(activity, inputPath) }
}
