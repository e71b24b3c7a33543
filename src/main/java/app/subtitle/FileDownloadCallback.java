/*
 * A download listener for two cases chosen by mode: 0 for a model file and any other value for a
 * subtitle file. In mode 0 target is a CancellableContinuation, resumed with true after the file
 * is moved into the view model's model directory, or with false on failure, so a suspended caller
 * can wait on the download. Otherwise target is a LoadingPopupWindow: it is dismissed on failure,
 * or passed on with the file to a SubtitleDownloadedAction launched in the view model's scope.
 */
package app.subtitle;

import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import download.DownloadTask;
import kotlinx.coroutines.CancellableContinuation;
import listener.DownloadListener;

public final class FileDownloadCallback extends DownloadListener {
    public final File file;
    public final int mode;
    public final SubtitleViewModel repository;
    public final Object target;
    public FileDownloadCallback(SubtitleViewModel subtitleViewModel, File file, Object obj, int i) {
        super();
        this.mode = i;
        this.repository = subtitleViewModel;
        this.file = file;
        this.target = obj;
    }

    @Override
    public final void onDownloadFailed() {
        switch (mode) {
            case 0: {
                ToastUtils.showLong("模型下载失败了：null", new Object[0]);
                Object obj = target;
                ((CancellableContinuation) obj).resumeWith(Boolean.FALSE);
            }
            break;
            default:
                Object obj2 = target;
                ((LoadingPopupWindow) obj2).dismiss();
                ToastUtils.showLong("字幕下载失败了：null", new Object[0]);
        }
    }

    @Override
    public final void onDownloadCompleted(DownloadTask task) {
        switch (mode) {
            case 0: {
                Object obj = target;
                File dest = new File(repository.modelDir, "ggml-base.bin");
                // The file is moved to the fixed name in modelDir before the continuation is
                // resumed.
                file.renameTo(dest);
                ((CancellableContinuation) obj).resumeWith(Boolean.TRUE);
                break;
            }

            default: {
                SubtitleViewModel repository = this.repository;
                Object obj = target;
                // The downloaded file and the popup go to a coroutine in the view model's scope
                // instead of being handled in this callback.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(repository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubtitleDownloadedAction(repository, file, (LoadingPopupWindow) obj, null));
                break;
            }
        }
    }
}
