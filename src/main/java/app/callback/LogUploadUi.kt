package app.callback

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import app.ads.adapter.ResultCallback
import app.subtitle.HttpErrorAction
import app.subtitle.SubtitleTypes
import app.subtitle.SubtitleViewModel
import com.google.gson.Gson
import com.torroro.rag.model.bean.HttpBean
import com.torroro.rag.view.dialog.LoadingPopupWindow
import com.torroro.rag.view.subtitle.OnlineSubtitleItem
import kotlinx.coroutines.launch

/**
 * Answers of requests that a loading popup waits on, by kind. Kind 9: a link's subtitle analysis,
 * whose tracks go to the view model's onlineSubtitles.
 */
class LogUploadUi(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val loadingPopup: LoadingPopupWindow?
) : ResultCallback {

    /** Kind 0: the debug-log upload of the settings screen, which waits on the popup. */
    constructor(activity: Activity, loadingPopup: LoadingPopupWindow) : this(activity, 0, loadingPopup)

    /** The screen that waits (target when a screen made the request). */
    @JvmField val activity: Any? = target

    /** Ends the wait with a message. */
    fun showError(message: String) {
        loadingPopup?.dismiss()
        ToastUtils.showShort(message)
    }

    override fun onSuccess(response: HttpBean) {
        when (kind) {
            9 -> {
                val viewModel = target as SubtitleViewModel
                loadingPopup?.dismiss()
                val items: List<OnlineSubtitleItem>? = Gson().fromJson(response.dataJson, SubtitleTypes.subtitleListType)
                viewModel.viewModelScope.launch { viewModel.onlineSubtitles.emit(items) }
            }
        }
    }

    override fun onFailure(error: HttpBean) {
        when (kind) {
            9 -> {
                val viewModel = target as SubtitleViewModel
                viewModel.viewModelScope.launch(block = HttpErrorAction(loadingPopup, error, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
        }
    }
}
