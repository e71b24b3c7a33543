/*
 * Callback for a task's start, progress in fraction and bytes, completion and failure.
 */
package download;

public
interface DownloadTaskListener {
    void onTaskCompleted(DownloadTask task);

    void onTaskProgress(DownloadTask task, float progress, long progressBytes, long totalBytes);

    void onTaskStarted();

    void onTaskFailed();
}
