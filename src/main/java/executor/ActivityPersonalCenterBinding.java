package executor;

import java.util.ArrayList;

import download.DownloadTask;
import download.ExecutorCallback;

import app.logging.Logger2;

/**
 * Task executor: runs queued download tasks a few at a time. A task leaves runningTasks through
 * DownloadTask.onFinished, which then calls runNext; when nothing is queued or running any more
 * the callback hears whether every task succeeded.
 */
public final class ActivityPersonalCenterBinding {
    public static final int MAX_RUNNING = 3;

    public Object tag = "executor";
    public ExecutorCallback callback;
    public final ArrayList pendingTasks = new ArrayList();
    public final ArrayList runningTasks = new ArrayList();
    public final ArrayList failedTasks = new ArrayList();
    /** Every task ever given to this executor, in order. */
    public final ArrayList tasks = new ArrayList();

    public final void addTask(DownloadTask task) {
        task.taskGroup = this;
        failedTasks.remove(task);
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        if (!pendingTasks.contains(task) && !runningTasks.contains(task)) {
            pendingTasks.add(task);
        }
        runNext();
    }

    public final void execute(DownloadTask task) {
        addTask(task);
    }

    public final void runNext() {
        while (runningTasks.size() < MAX_RUNNING && !pendingTasks.isEmpty()) {
            DownloadTask task = (DownloadTask) pendingTasks.remove(0);
            runningTasks.add(task);
            Logger2.logWithTag(String.valueOf(tag), "start task " + task.logTag);
            task.startTask();
        }
        if (pendingTasks.isEmpty() && runningTasks.isEmpty() && callback != null) {
            callback.onExecutorCompleted(failedTasks.isEmpty());
        }
    }
}
