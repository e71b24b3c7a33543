/*
 * Handles download events for several kinds of caller, choosing a branch by mode and casting
 * target to the type that branch expects: a SubtitleViewModel for 0, an UpdateDialog for 1, a
 * MergeTask for 2, and a MultiDownloadTask for 3 (or, for progress, any other value). View-model
 * events are not handled inline but posted as coroutines launched in the view model's scope. For
 * merge and multi downloads, each event stores a weighted per-task fraction in the target's
 * progress map, then asks the target to recompute its aggregate. Mode and target must agree, since
 * every branch casts without checking.
 */
package app.subtitle;

import android.content.DialogInterface;
import android.widget.TextView;

import com.torroro.rag.R;
import com.torroro.rag.view.dialog.UpdateDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import download.DownloadTask;
import download.MergeTask;
import download.MultiDownloadTask;
import listener.DownloadListener;
import app.logging.Logger2;

public final class DownloadCallback extends DownloadListener {
    /**
     * Selects the branch in every callback; a target of the wrong runtime type makes the cast
     * throw ClassCastException.
     */
    public final int mode;
    public final Object target;
    public DownloadCallback(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onDownloadFailed() {
        // Only modes 0 and 1 react to a failure; for modes 2 and 3 this method does nothing.
        switch (mode) {
            case 0: {
                Logger2.log("onDownloadFailed: null");
                SubtitleViewModel repository = (SubtitleViewModel) target;
                // The continuation is null because the action is a fresh coroutine body started in
                // the view model's scope with default start.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(repository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadErrorAction(repository, null));
            }
            break;
            case 1: {
                Logger2.log("下载出错：" + "null");
                UpdateDialog mDialog = ((UpdateDialog) target);
                // The dialog's views are touched only while it is showing; otherwise the failure
                // is just logged.
                if (mDialog.isShowing()) {
                    ((TextView) mDialog.views.versionText).setText(mDialog.getContext().getString(R.string.update_failed));
                    // Relabels the positive button as retry and wires it to the dialog's download
                    // listener, so pressing it can start the download again.
                    mDialog.setButton(DialogInterface.BUTTON_POSITIVE, mDialog.getContext().getString(R.string.update_retry), mDialog.downloadListener);
                    mDialog.getContext();
                    mDialog.checked = false;
                }
            }
        }
    }

    @Override
    public void onDownloadCompleted(DownloadTask task) {
        // Mode 0 has no completion branch here.
        switch (mode) {
            case 1:
                UpdateDialog updateDialog = (UpdateDialog) target;
                // The temp file is moved to the apk path before the showing check, so the rename
                // happens even if the dialog was closed.
                updateDialog.tempFile.renameTo(updateDialog.apkFile);

                if (updateDialog.isShowing()) {
                    ((LinearProgressIndicator) updateDialog.views.progressBar).setProgress(100);
                    ((TextView) updateDialog.views.versionText).setText(updateDialog.getContext().getString(R.string.update_successful));
                    updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, updateDialog.getContext().getString(R.string.update_install), updateDialog.installListener);
                    updateDialog.checked = false;
                    // Installation starts straight after the text and button are updated, and the
                    // dialog is then dismissed.
                    updateDialog.installApk(updateDialog.apkFile);
                    updateDialog.dismiss();
                }
                break;
            case 2:
                MergeTask merge = (MergeTask) target;
                // Each part has a weight band: the video task gets merge.progressRatio, audio 0.2,
                // subtitle 0.1, any other task 0. This is the same formula as in
                // onDownloadProgress, so a finished task's entry equals its full weight. For
                // example, if progressRatio were 0.7 the three bands would sum to 1.0.
                float weight = task == merge.videoTask ? merge.progressRatio : (task == merge.audioTask ? 0.2f : (task == merge.subtitleTask ? 0.1f : 0.0f));
                Logger2.logTag(merge.logTag2, "onDownloadCompleted: ".concat(task.logTag));
                merge.progressMap.put(task, weight);
                // Added to finishedTasks before aggregateProgress runs, so the recomputation sees
                // this task as finished.
                merge.finishedTasks.add(task);
                MergeTask.aggregateProgress(merge);
                break;
            case 3:
                MultiDownloadTask multi = (MultiDownloadTask) target;
                // Every task gets an equal share: with 4 tasks, a completed one contributes 0.25.
                float weight2 = 1.0f / multi.tasks.size();
                Logger2.logTag(multi.logTag, "onDownloadCompleted");
                multi.progressMap.put(task, weight2);
                multi.finishedTasks.add(task);
                MultiDownloadTask.aggregateProgress(multi);
                break;
        }
    }

    @Override
    public final void onDownloadProgress(DownloadTask task, float fraction, long current, long total) {
        switch (mode) {
            case 0:
                SubtitleViewModel repository = (SubtitleViewModel) target;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(repository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadProgressAction(fraction, repository, null));
                break;
            case 1:
                UpdateDialog updateDialog = (UpdateDialog) target;
                if (updateDialog.isShowing()) {
                    String progressText;
                    // A total of zero or less means the length is unknown, so the dialog shows the
                    // bytes downloaded as a readable size instead of a percentage.
                    if (total > 0) {
                        // Multiplies before dividing, in long arithmetic, so small ratios are not
                        // truncated to zero; for example, 2,500,000 of 10,000,000 gives 25.
                        int progress = (int) (100 * current / total);
                        ((LinearProgressIndicator) updateDialog.views.progressBar).setProgress(progress);
                        progressText = updateDialog.getContext().getString(R.string.update_download_content_1, progress);
                    } else {
                        progressText = updateDialog.getContext().getString(R.string.update_download_content_2, ConvertUtils.byte2FitMemorySize(current, 1));
                    }
                    ((TextView) updateDialog.views.versionText).setText(progressText);
                }
                break;
            case 2:
                MergeTask merge = (MergeTask) target;
                float weight =
                        task == merge.videoTask ? merge.progressRatio : (task == merge.audioTask ? 0.2f : (task == merge.subtitleTask ? 0.1f : 0.0f));
                // Scales the fraction into the task's band; for example, the audio task at
                // fraction 0.5 stores 0.1.
                float scaled = weight * fraction;
                merge.progressMap.put(task, scaled);
                merge.downloadedMap.put(task, current);
                merge.totalMap.put(task, total);
                // One task without a known length marks the whole merge as unknown length; nothing
                // here clears the flag.
                if (total <= 0) {
                    merge.unknownLength = true;
                }
                MergeTask.aggregateProgress(merge);
                break;
            // Also catches mode 3 and any other value, casting target to MultiDownloadTask.
            default:
                MultiDownloadTask multi = (MultiDownloadTask) target;
                // Stores an equal share times the fraction; with 3 tasks at fraction 0.6 this is
                // 0.2. Unlike mode 2, no total is recorded.
                multi.progressMap.put(task, (1.0f / multi.tasks.size()) * fraction);
                multi.downloadedMap.put(task, current);
                if (total <= 0) {
                    multi.unknownLength = true;
                }
                MultiDownloadTask.aggregateProgress(multi);
                break;
        }
    }
}
