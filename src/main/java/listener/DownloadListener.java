package listener;

import download.DownloadTask;
import download.DownloadTaskListener;

/**
 * Base of the download callbacks that only care about completion, failure and progress; the
 * start of a task is ignored.
 */
public abstract class DownloadListener implements DownloadTaskListener {

    public void onDownloadFailed() {
    }

    public void onDownloadCompleted(DownloadTask task) {
    }

    public void onDownloadProgress(DownloadTask task, float progress, long progressBytes, long totalBytes) {
    }

    @Override
    public final void onTaskCompleted(DownloadTask task) {
        onDownloadCompleted(task);
    }

    @Override
    public final void onTaskProgress(DownloadTask task, float progress, long progressBytes, long totalBytes) {
        onDownloadProgress(task, progress, progressBytes, totalBytes);
    }

    @Override
    public final void onTaskStarted() {
    }

    @Override
    public final void onTaskFailed() {
        onDownloadFailed();
    }
}
