/*
 * Runs a list of DownloadTasks as one task through its own ActivityPersonalCenterBinding runner,
 * registering itself as the runner's callback. Each unfinished sub-task gets taskListener as
 * reporter. Per-task progress and byte counts are kept in two maps, and aggregateProgress combines
 * them into this task's progress. On success the task finishes and runs the completion handling,
 * whose existence check is overridden here to skip the file test.
 */
package download;

import app.subtitle.DownloadCallback;
import app.tools.ExportActionConsumer;

import com.google.firebase.messaging.E_2;

import executor.ActivityPersonalCenterBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import app.logging.Logger2;

public final class MultiDownloadTask extends DownloadTask implements ExecutorCallback {

    public final HashMap downloadedMap;
    public final DownloadCallback taskListener;
    public final ActivityPersonalCenterBinding runner;
    public final HashMap progressMap;
    public boolean unknownLength;
    public final ArrayList tasks;
    public final ArrayList finishedTasks;

    public MultiDownloadTask(ArrayList arrayList) {
        this.runner = new ActivityPersonalCenterBinding();
        this.tasks = new ArrayList();
        this.finishedTasks = new ArrayList();
        this.progressMap = new HashMap();
        this.downloadedMap = new HashMap();
        this.unknownLength = false;
        this.taskListener = new DownloadCallback(this, 3);
        // Copies the given list, so later changes to the caller's list do not affect tasks.
        this.tasks.addAll(arrayList);
        this.runner.tag = "multi-executor";
        this.runner.callback = this;
    }

    public static void aggregateProgress(MultiDownloadTask multiDownloadTask) {
        float totalProgress = 0.0f;
        for (Float progress : (Collection<Float>) multiDownloadTask.progressMap.values()) {
            totalProgress += progress;
        }
        long totalDownloaded = 0L;
        for (Long downloaded : (Collection<Long>) multiDownloadTask.downloadedMap.values()) {
            totalDownloaded += downloaded;
        }
        // the total length is estimated from the downloaded bytes and the summed progress
        long totalContentLength = multiDownloadTask.unknownLength ? 0L : (long) (totalDownloaded / totalProgress);
        multiDownloadTask.updateProgress(totalProgress, totalDownloaded, totalContentLength);
    }

    @Override
    public final void onExecutorCompleted(boolean success) {
        Logger2.logWithTag(this.logTag, "onExecutorCompleted");
        // A failure only records the failed state; completion handling follows only on success.
        onFinished(success);
        if (success) {
            handleCompletion(true);
        }
    }

    @Override
    public final void deleteFiles() {
        for (DownloadTask task : (ArrayList<DownloadTask>) this.tasks) {
            task.deleteFiles();
        }
    }

    @Override
    public final void checkExisting() {
        // Unlike the base version, does not test file first; it runs on an io thread, and
        // ExportActionConsumer gets the result on the main thread.
        Observable.create(new E_2(this, 12)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExportActionConsumer(this, 20)).isDisposed();
    }

    @Override
    public final void start() {
        String tag = this.logTag;
        Logger2.logWithTag(tag, "start download multi task");
        Iterator it = this.tasks.iterator();
        boolean allFinished = true;
        while (it.hasNext()) {
            DownloadTask task = (DownloadTask) it.next();
            // Sub-tasks already in finishedTasks are not handed to the runner again.
            if (this.finishedTasks.contains(task)) {
                continue;
            }
            DownloadCallback callback = this.taskListener;
            if (callback != null) {
                task.reporter = callback;
            }
            this.runner.addTask(task);
            allFinished = false;
        }
        // For an empty or fully finished list the group completes at once, and no task is added to
        // the runner.
        if (allFinished) {
            Logger2.logWithTag(tag, "no task to start, finish directly");
            onFinished(true);
            handleCompletion(true);
        }
    }
}
