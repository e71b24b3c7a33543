/*
 * Prepares the player screen. A loading popup is shown on the UI thread. On IO, the picked URI is
 * copied into a cache file, and that path is stored in activity.videoPath. The face model is then
 * loaded, also on IO. Finally the player starts, or the screen shows a toast and closes.
 */
package app.rallelor

import com.torroro.rag.view.dialog.LoadingPopupWindow
import com.torroro.rag.view.rallelor.RalleLorActivity
import com.blankj.utilcode.util.ToastUtils
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initModelThenStart(activity: RalleLorActivity, uri: String) {
    val binding = activity.binding
    // Posting to the root view runs the popup's show on the UI thread, even though this function
    // may run elsewhere.
    binding.root.post {
        (activity.nextFrameProvider.value as LoadingPopupWindow).show()
    }
    // 在后台拷贝视频到缓存文件，解决 SAF 兼容性
    activity.videoPath = withContext(Dispatchers.IO) {
        CopyVideoToCacheJob(null, activity, uri).invokeSuspend(Unit) as String
    }
    Logger2.log("使用视频路径: ${activity.videoPath}")
    // 切换到 IO 线程加载资源
    val result = withContext(Dispatchers.IO) {
        LoadFaceModelJob(activity, null).invokeSuspend(Unit) as Boolean
    }
    // mosaicLevel acts as a counter here, and the popup is dismissed only when this decrement
    // brings it to exactly zero.
    activity.mosaicLevel -= 1
    if (activity.mosaicLevel == 0) {
        (activity.nextFrameProvider.value as LoadingPopupWindow).dismiss()
    }
    if (result) {
        activity.initPlayer()
    } else {
        ToastUtils.showShort("模型初始化失败了")
        activity.finish()
    }
}
