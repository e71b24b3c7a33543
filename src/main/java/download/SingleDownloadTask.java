/*
 * Downloads one url into a given file, resuming from the file's current length with an HTTP Range
 * request. A TaskObserver in mode 0 receives the streamed response; it passes the body to a writer
 * and reports progress and completion back here. An error or bad response retries after three
 * seconds once before the task fails. Because every progress tick resets retried, the allowance
 * returns after successful transfer.
 */
package download;

import com.blankj.utilcode.util.StringUtils;

import okhttp3.Headers;

import app.ads.adapter.ApiClient;
import app.tools.ExportActionConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.logging.Logger2;

public final class SingleDownloadTask extends DownloadTask {

    public Disposable disposable;
    /**
     * Set to the file length before each request; reported as the downloaded count in progress
     * logs.
     */
    public long offset;
    /**
     * Total size, 0 when unknown, in which case progress is reported as 0.
     */
    public long totalBytes;
    public final String url;
    public final TaskObserver observer;
    public boolean retried;

    public SingleDownloadTask(String url, File file) {
        this.url = url;
        this.offset = 0L;
        this.totalBytes = 0L;
        this.retried = false;
        this.observer = new TaskObserver(this, 0);
        this.file = file;
        Logger2.logWithTag("DownloadSingleTask", "DownloadSingleTask created, url: " + url + "\n output file: " + this.file.getAbsolutePath());
    }

    // The total size is the part after the last '/' of the Content-Range header.
    public static long parseContentLength(Headers headers) {
        if (headers != null) {
            String range = headers.get("Content-Range");
            if (!StringUtils.isEmpty(range)) {
                String total = range.substring(range.lastIndexOf("/") + 1);
                Logger2.log("Content-Range = " + total);
                if (!StringUtils.isEmpty(total) && !"*".equals(total)) {
                    return Long.parseLong(total);
                }
            }
        }
        return 0L;
    }

    @Override
    public final void deleteFiles() {
    }

    @Override
    public final void start() {
        requestRange();
    }

    public final void retryOnError(String str) {
        Logger2.logWithTag("DownloadCommonFileTask", "download failed, message: " + str);
        // Only the first failure in a row schedules a retry; a second failure ends the task as
        // failed.
        if (!retried) {
            Logger2.logWithTag("DownloadCommonFileTask", "retry download url: " + url);
            retried = true;
            // After 3000 ms ExportActionConsumer is invoked with this task.
            Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribe(new ExportActionConsumer(this, 18)).isDisposed();
            return;
        }
        Logger2.logWithTag("DownloadCommonFileTask", "download finished with retry");
        onFinished(false);
    }

    // Resumes from the current file length using an HTTP Range request.
    public final void requestRange() {
        // A missing file has length 0, so a new download requests bytes=0-.
        offset = file.length();
        String range = "bytes=" + offset + "-";
        String url = this.url;
        Logger2.logWithTag("DownloadCommonFileTask", "start download url = " + url + ", range start = " + offset);
        // The request runs on an io thread, and observer receives the response on the main thread.
        ApiClient.downloadService.streamDownloadRange(range, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
