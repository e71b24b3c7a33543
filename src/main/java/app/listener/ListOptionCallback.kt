package app.listener

import app.subtitle.FileDownloadCallback
import com.torroro.rag.view.dialog.LoadingPopupWindow
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity
import com.torroro.rag.view.subtitle.OnlineSubtitleItem
import download.SingleDownloadTask
import java.io.File

/**
 * The language sheet of a link's subtitle tracks: the chosen track's file is downloaded into the
 * view model's cache folder, then converted and listed (FileDownloadCallback mode 1).
 */
class ListOptionCallback(
    private val items: List<OnlineSubtitleItem>,
    private val kind: Int,
    private val activity: ExtractSubtitlesActivity
) : (String) -> Unit {

    override fun invoke(title: String) {
        val item = items.firstOrNull { it.itemTitle == title } ?: return
        val url = item.url ?: return
        val viewModel = activity.getViewModel()
        val dialog = LoadingPopupWindow(activity)
        dialog.show()
        val ext = item.ext?.takeIf { it.isNotBlank() } ?: "vtt"
        val file = File(viewModel.cacheDir, "subtitle_${System.currentTimeMillis()}.$ext")
        SingleDownloadTask(url, file).apply {
            reporter = FileDownloadCallback(viewModel, file, dialog, 1)
            start()
        }
    }
}
