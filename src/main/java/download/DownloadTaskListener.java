package download;

public
interface DownloadTaskListener {
    void onTaskAdded(DownloadTask task);

    /**
     * Progress comes both as a fraction and as raw byte counts.
     */
    void onTaskProgress(DownloadTask task, float progress, long progressBytes, long totalBytes);

    void onTaskFinished();

    void onStart();
}
