package app.subtitle

import com.blankj.utilcode.util.ToastUtils
import com.torroro.rag.view.dialog.LoadingPopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * A link's subtitle file has arrived: ffmpeg turns it (VTT or SRT) into an .srt, which is kept for
 * export, and its cues are emitted as segments for the online list.
 */
class SubtitleDownloadedAction(
    private val viewModel: SubtitleViewModel,
    private val file: File,
    private val dialog: LoadingPopupWindow,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val srtFile = withContext(Dispatchers.IO) { VttToSrtConverter(viewModel, file.path, null).invokeSuspend(Unit) as File? }
        viewModel.tempAudioFile = srtFile
        dialog.dismiss()
        if (srtFile == null) {
            ToastUtils.showShort("字幕文件解析失败了")
            return
        }
        viewModel.onlineSubtitleSegments.emit(parseSrt(srtFile.readText()))
    }
}

private val SRT_TIME = Regex("(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})")

/** The cues of an SRT text; a cue's text lines are joined with a space, empty cues are left out. */
fun parseSrt(text: String): List<SubtitleSegment> {
    val segments = ArrayList<SubtitleSegment>()
    for (block in text.replace("\r", "").split(Regex("\n\\s*\n"))) {
        val lines = block.trim().lines()
        val index = lines.indexOfFirst { SRT_TIME.containsMatchIn(it) }
        if (index < 0) continue
        val g = SRT_TIME.find(lines[index])!!.groupValues.drop(1).map { it.toLong() }
        val cue = lines.drop(index + 1).joinToString(" ") { it.trim() }.trim()
        if (cue.isNotEmpty()) {
            segments.add(SubtitleSegment((g[0] * 3600 + g[1] * 60 + g[2]) * 1000 + g[3], (g[4] * 3600 + g[5] * 60 + g[6]) * 1000 + g[7], cue))
        }
    }
    return segments
}
