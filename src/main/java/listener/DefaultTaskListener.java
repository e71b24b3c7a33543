package listener;

import download.DownloadTask;
import download.DownloadTaskListener;

/**
 * The listener a task has until someone else listens: it ignores every event.
 */
public final class DefaultTaskListener implements DownloadTaskListener {
    @Override
    public void onTaskCompleted(DownloadTask task) {
    }

    @Override
    public void onTaskProgress(DownloadTask task, float progress, long progressBytes, long totalBytes) {
    }

    @Override
    public void onTaskStarted() {
    }

    @Override
    public void onTaskFailed() {
    }
}
