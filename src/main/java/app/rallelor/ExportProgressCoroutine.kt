/*
 * Shows a loading popup, waits one second, then runs the video export on the IO dispatcher and
 * logs how long it took. Which export routine runs depends on the SDK level. The `finally` block
 * dismisses the popup whether the export finishes, throws or is cancelled.
 */
package app.rallelor

import android.os.Build
import com.torroro.rag.view.dialog.LoadingPopupWindow
import com.torroro.rag.view.rallelor.RalleLorActivity
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ExportProgressCoroutine(activity: RalleLorActivity) {
    val progressDialog = LoadingPopupWindow(activity)
    progressDialog.setMessage("导出中...")
    progressDialog.show()
    try {
    delay(1000)
    val start = System.currentTimeMillis()
    // Below Android P export runs VideoExportCoroutine with listener mode 1; on P and above it
    // runs exportMosaicVideo with mode 0.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        val listener = DialogMessageListener(
            progressDialog, 1
        )
        withContext(Dispatchers.IO) {
            VideoExportCoroutine(activity, listener)
        }
    } else {
        val listener = DialogMessageListener(
            progressDialog, 0
        )
        withContext(Dispatchers.IO) {
            exportMosaicVideo(activity, listener)
        }
    }
    // The elapsed milliseconds are divided by 1000 and then by 60 using Long division, so a
    // 119-second export logs "1 min".
    Logger2.log("导出完成，耗时：" + (System.currentTimeMillis() - start) / 1000 / 60 + " min")
    } finally {
        progressDialog.dismiss()
    }
}
