/*
 * Reacts to values from the subtitle flows, with kind choosing how each value is read: 0 for
 * transcribed segments, 1 for online subtitle items, 2 for online segments, and anything else for
 * a SubtitleInfo to edit. Transcribed segments either fill the local list or, when changeSubtitle
 * is set, are written to an ASS file. That file uses video details fetched once and cached in
 * currentJob, and EditSubtitleActivity is then opened with its path. Values are cast without
 * checks, so each collector must be attached to the flow whose type matches its kind.
 */
package app.subtitle

import android.content.Intent
import app.editor.SubtitleInfo
import app.listener.ListOptionCallback
import app.logging.Logger2 as Logger
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity
import com.torroro.rag.view.subtitle.OnlineSubtitleItem
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

/** Collects subtitle flow emissions — feeds results into the lists, picks an online language or opens the editor. */
class TranscriptionResultCollector(
    private val activity: ExtractSubtitlesActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val resultActivity = activity
        when (kind) {
            // Local transcription done — show it or write ASS and open editor
            0 -> handleTranscription(value as List<SubtitleSegment>)

            // Online subtitle tracks — let the user pick a language
            1 -> {
                // A null emission is ignored silently, while an empty list shows an error toast.
                val items = value as List<OnlineSubtitleItem>? ?: return
                if (items.isEmpty()) {
                    ToastUtils.showShort("解析数据异常，请重试")
                    return
                }
                // Each emission gets its own sheet of its items' titles, kept in pendingState.
                val titleResult: OptionsBottomSheetDialog = run {
                    // Items with a null or empty title get no entry in the sheet.
                    val languageTitles = items
                        .filter { !it.itemTitle.isNullOrEmpty() }
                        .map { it.itemTitle!! }
                    OptionsBottomSheetDialog(
                        resultActivity,
                        "选择视频语言",
                        ArrayList(languageTitles),
                        ListOptionCallback(items, 3, resultActivity)
                    )
                }
                resultActivity.pendingState = titleResult
                titleResult.show()
            }

            // Online subtitle content — show it in the list
            2 -> {
                // Replaces the online list's contents with the emitted segments.
                resultActivity.onlineAdapter.setItems(value as List<SubtitleSegment>)
                resultActivity.updateResultVisibility()
            }

            // Open EditSubtitleActivity
            else -> {
                val intent = Intent(resultActivity, EditSubtitleActivity::class.java).apply {
                    // handleTranscription uses the same extra key, so the editor receives its
                    // SubtitleInfo the same way from both paths.
                    putExtra("KEY_VIDEO_SUBTITLE_INFO", value as SubtitleInfo)
                }
                resultActivity.startActivity(intent)
            }
        }
    }

    suspend fun handleTranscription(transcriptionResult: List<SubtitleSegment>) {
        val resultActivity = activity
        val viewModel = resultActivity.getViewModel()

        Logger.log("isEditClicked = ${resultActivity.changeSubtitle}, transcriptionResult: $transcriptionResult")

        // The extracted audio file is deleted first, on every path, including the early returns
        // below.
        resultActivity.outputFile?.delete()

        if (!resultActivity.changeSubtitle) {
            resultActivity.localAdapter.setItems(transcriptionResult)
            resultActivity.updateResultVisibility()
            return
        }

        if (resultActivity.videoUri == null) {
            ToastUtils.showShort("视频文件不见了")
            return
        }

        // Video details are fetched on the IO dispatcher only when currentJob is empty; later
        // calls reuse the cached VideoInfo.
        val jobResult = resultActivity.currentJob ?: run {
            val subtitleUri = resultActivity.videoUri!!
            withContext(Dispatchers.IO) { FetchVideoInfoAction(viewModel, subtitleUri, null).invokeSuspend(Unit) as VideoInfo }
        }
        resultActivity.currentJob = jobResult

        val videoInfo = resultActivity.currentJob!!
        var subtitleFile: File? = null
        // The ASS file is built from the view model's stored text, parsed again, rather than from
        // the emitted list.
        val subtitleText = viewModel.subtitleText

        if (subtitleText != null) {
            val segments = SubtitleFormatter.parseSegments(subtitleText)
            if (segments.isEmpty()) {
                Logger.log("No subtitle segments found.")
            } else {
                try {
                    // Any failure while creating or writing the file leaves subtitleFile null,
                    // which leads to the failure toast below.
                    val assFile = File.createTempFile("whisper_", ".ass", viewModel.cacheDir)
                    SubtitleFormatter.writeAssFile(segments, assFile, videoInfo)
                    subtitleFile = assFile
                } catch (_: Exception) {}
            }
        }

        if (subtitleFile != null) {
            val info = SubtitleInfo().apply {
                // The editor receives the video URI as a string and the absolute path of the
                // temporary ASS file in cacheDir.
                videoPath = resultActivity.videoUri!!.toString()
                subtitlePath = subtitleFile.absolutePath
            }
            val intent = Intent(resultActivity, EditSubtitleActivity::class.java).apply {
                putExtra("KEY_VIDEO_SUBTITLE_INFO", info)
            }
            resultActivity.startActivity(intent)
        } else {
            ToastUtils.showShort("字幕文件生成失败了， 请尝试重新提取")
        }
    }
}
