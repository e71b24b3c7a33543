package media;

import download.M3u8DownloadTask;

/**
 * Delivers a result on the main thread, chosen by kind. 3: the end of an M3u8DownloadTask's
 * segment join.
 */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean success;

    public ResultRunnable(Object target, int kind, boolean success) {
        this.target = target;
        this.kind = kind;
        this.success = success;
    }

    @Override
    public final void run() {
        ((M3u8DownloadTask) target).notifyResult(success);
    }
}
