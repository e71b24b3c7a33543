/*
 * Callback for a download's pause state, progress fraction and finish.
 */
package download;

public interface DownloadStateListener {
    void onPauseChanged(boolean paused);

    void onProgress(float progress);

    void onFinished();
}
