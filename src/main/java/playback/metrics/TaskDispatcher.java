package playback.metrics;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import download.DownloadSingleTask;
import download.DownloadUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.logging.Logger2;

import okhttp3.ResponseBody;

/**
 * Small jobs chosen by mode. 15: a scroll-state filter that passes when the list shows its last
 * item (payload is the LinearLayoutManager); 20: appends a response body to a DownloadSingleTask's file, counting
 * downloadedBytes2 and emitting true after each block; 21: the end of the "remake_" remux of a
 * finished download.
 */
public final class TaskDispatcher implements ObservableOnSubscribe, FFmpegSessionCompleteCallback, Predicate {
    public final Object target;
    public final int mode;
    public final Object payload;

    public TaskDispatcher(Object target, int mode, Object payload) {
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final boolean test(Object scrollState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) payload;
        return layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        if (mode == 16) {
            // The member centre's Alipay payment: PayTask answers with its resultStatus ("9000" paid).
            java.util.Map<String, String> result = new com.alipay.sdk.app.PayTask((android.app.Activity) target)
                    .payV2(((com.torroro.rag.model.bean.HttpBeanAliPayOrder) payload).getOrderInfo(), true);
            emitter.onNext(result.get("resultStatus"));
            emitter.onComplete();
            return;
        }
        DownloadSingleTask task = (DownloadSingleTask) target;
        ResponseBody body = (ResponseBody) payload;
        // The file is opened for appending, so a range continues after the bytes on disk.
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(task.file, true)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                task.downloadedBytes2 += read;
                emitter.onNext(Boolean.TRUE);
            }
        } finally {
            body.close();
        }
        emitter.onComplete();
    }

    @Override
    public final void apply(FFmpegSession session) {
        if (mode == 2) {
            exportFinished(session);
            return;
        }
        DownloadSingleTask task = (DownloadSingleTask) target;
        File remakeOutputFile = (File) payload;
        boolean success = ReturnCode.isSuccess(session.getReturnCode());
        Logger2.logTagged(task.logTag, "remake output file end: " + success);
        // The remuxed copy replaces the download; a failed remux keeps the original file.
        if (success) {
            task.file.delete();
            remakeOutputFile.renameTo(task.file);
        }
        DownloadUtils.handler.post(() -> {
            task.onFinished(true);
            task.handleCompletion(true);
        });
    }

    // Mode 2: the subtitle editor's burn-in export ended; the new video goes to the gallery.
    private void exportFinished(FFmpegSession session) {
        com.torroro.rag.view.subtitle.edit.EditSubtitleActivity activity = (com.torroro.rag.view.subtitle.edit.EditSubtitleActivity) target;
        File output = (File) payload;
        boolean success = ReturnCode.isSuccess(session.getReturnCode());
        Logger2.log("subtitle export end: " + success + " " + output);
        activity.runOnUiThread(() -> {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            if (success && app.media2.CommonUtils.copyFileToMediaStore(activity, output)) {
                android.widget.Toast.makeText(activity, "已保存到相册", android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(activity, "导出失败了，请重试", android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
}
