/*
 * Base class for one download unit. Subclasses supply start and deleteFiles, while this class
 * keeps the shared state (file, byte counts, progress, state code) and reports every change to
 * reporter. startTask marks the task running, calls start, then reports the start. Subclasses end
 * by calling onFinished, which records the state and reports it. If the task belongs to a group,
 * onFinished also takes the task out of the group's running list and lets the group run its next
 * task. handleCompletion optionally follows with the save-result handling.
 */
package download;

import app.ads.CallbackDispatcher;
import app.tools.ExportActionConsumer;

import com.blankj.utilcode.util.FileUtils;
import com.google.firebase.messaging.E_2;

import executor.ActivityPersonalCenterBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import listener.DefaultTaskListener;
import app.logging.Logger2;

public abstract class DownloadTask {

    /**
     * Group executor this task runs in, or null when it runs standalone.
     */
    public ActivityPersonalCenterBinding taskGroup;
    public File file;
    /**
     * Receives start, progress, completion and failure events; defaults to a DefaultTaskListener,
     * and a parent task may replace it before starting.
     */
    public DownloadTaskListener reporter;
    public String logTag = "";

    public long contentLength;
    public long downloadedBytes;
    public float progress;
    public String groupTag;
    // 1 = running, 2 = finished, 3 = failed
    public int state = 0;
    public String label;
    public CallbackDispatcher dialog;
    public boolean showDialog;

    public DownloadTask() {
        this.reporter = new DefaultTaskListener();
    }

    public abstract void start();

    public abstract void deleteFiles();

    public void checkExisting() {
        // The background check runs only when the output file is set and exists; otherwise nothing
        // happens.
        if (file != null && file.exists()) {
            Observable.create(new E_2(this, 11)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ExportActionConsumer(this, 17)).isDisposed();
        }
    }

    public final void handleCompletion(boolean success) {
        // Without showDialog nothing happens. On failure the dialog, if set, gets a false result
        // labelled as the audio folder for m4a output and as the album otherwise.
        if (showDialog) {
            if (success) {
                checkExisting();
            } else {
                if (dialog != null) {
                    boolean isAudio = "m4a".equalsIgnoreCase(FileUtils.getFileExtension(file));
                    dialog.showSaveResult(isAudio ? "音频文件夹" : "相册", false);
                }
            }
        }
    }

    public final void startTask() {
        // state is set before start and onTaskStarted comes after it, so a start that finishes
        // synchronously reports completion before the start event.
        state = 1;
        start();
        reporter.onTaskStarted();
    }

    public final void onFinished(boolean success) {
        if (success) {
            state = 2;
            // Success forces progress to 1.0 and reports it with the byte counts; a file's last progress
            // tick may have been dropped (throttleFirst), so its count is the bytes it fetched.
            progress = 1.0f;
            if (this instanceof DownloadSingleTask) {
                downloadedBytes = ((DownloadSingleTask) this).downloadedBytes2;
            }
            updateProgress(progress, downloadedBytes, contentLength);
            reporter.onTaskCompleted(this);
            if (taskGroup != null) {
                Logger2.logWithTag((String) taskGroup.tag, "onTaskFinished");
                ((ArrayList) taskGroup.runningTasks).remove(this);
                // runNext is called only after removal, so the group no longer counts this task as
                // running.
                taskGroup.runNext();
            }
        } else {
            state = 3;
            reporter.onTaskFailed();
            // A failed task stays in the group's failed list instead of being dropped.
            if (taskGroup != null) {
                Logger2.logWithTag((String) taskGroup.tag, "onTaskFailed");
                ((ArrayList) taskGroup.runningTasks).remove(this);
                ((ArrayList) taskGroup.failedTasks).add(this);
                taskGroup.runNext();
            }
        }
    }

    /**
     * Callers pass 0 as fileSize when the total is unknown; it is stored as contentLength
     * unchanged.
     */
    public final void updateProgress(float progress, long totalBytes, long fileSize) {
        Logger2.log("progress: " + progress + ", downloadedBytes: " + totalBytes + ", contentLength: " + fileSize);
        this.progress = progress;
        this.downloadedBytes = totalBytes;
        this.contentLength = fileSize;
        reporter.onTaskProgress(this, progress, totalBytes, fileSize);
    }

}
