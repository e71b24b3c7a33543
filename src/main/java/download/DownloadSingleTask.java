/*
 * Downloads one URL into a file named by the MD5 of the URL, plus an optional suffix. start calls
 * checkHeaderThenDownload, which sends a "bytes=0-" probe to a mode 0 DownloadObserver unless the
 * total is already known. That observer then starts startRange chunk requests, handled by the
 * shared mode 1 observer, or streams the probe body. streamBody wraps the body writing in an
 * Observable whose throttled ticks drive mode 2 progress and completion, and errors reach the UI
 * thread through reportError.
 */
package download;

import app.ads.adapter.ApiClient;

import com.torroro.rag.model.util.JsonMapUtil;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

import playback.metrics.TaskDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.logging.Logger2;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import com.google.gson.JsonObject;

import retrofit2.Response;

import app.audio.DispatchTask;

/**
 * 每一个下载任务
 */
public final class DownloadSingleTask extends DownloadTask {
    public final String url;
    public boolean remakeOutput;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the size above which ranged downloads are used, and the
     * base for chunkSize.
     */
    public final int chunkThreshold = 10 * 1024 * 1024;
    public int chunkSize = 0;
    /**
     * One mode 1 observer is reused by every startRange call of this task.
     */
    public final DownloadObserver observer = new DownloadObserver(this, 1);
    public JsonObject headers;
    /**
     * Static, so turning it off disables chunked downloads for all tasks.
     */
    public static boolean chunkEnabled = true;

    public long downloadedBytes2 = 0;// 已下载字节数

    /**
     * 0 means unknown, and checkHeaderThenDownload skips its probe whenever this is above 0.
     */
    public long totalBytes = 0;
    public boolean progressPending = false; // 只允许一个 progress 任务进行
    public Boolean resumable = false;
    /** Set by the first failure; a second failure ends the task (DispatchTask 15). */
    public boolean retried = false;

    public DownloadSingleTask(String url, String suffix, File outDir) {
        this.url = url;

        // The same URL always maps to the same file name, so a new task finds an earlier partial
        // file and startRange resumes from its length.
        String md5 = EncryptUtils.encryptMD5ToString(url);

        if (!StringUtils.isEmpty(suffix)) {
            md5 += "." + suffix;
        }

        // A null or non-directory outDir falls back to the app's download directory.
        if (outDir == null || !outDir.isDirectory()) {
            this.file = new File(DownloadUtils.getDownloadDir(), md5);
        } else {
            this.file = new File(outDir, md5);
        }

        // 在 95%～100% 的范围内随机
        Random random = new Random();
        // 10,485,760 * 0.95 = 9,961,472. nextInt(524,288) adds 0 to 524,287, so chunkSize is
        // always 9,961,472 to 10,485,759, just under chunkThreshold.
        int baseChunkSize = (int) (chunkThreshold * 0.95);
        int randomExtraChunkSize = random.nextInt((int) (chunkThreshold * 0.05));
        this.chunkSize = baseChunkSize + randomExtraChunkSize;

        Logger2.logTagged("DownloadSingleTask", "DownloadSingleTask created, url: " + url + "\n output file: " + file.getAbsolutePath());
    }

    @Override
    public final void deleteFiles() {
        if (file != null) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public final void start() {
        checkHeaderThenDownload();
    }

    public final void startRange() {
        long start = 0;
        String end = "";
        // A non-resumable task always asks for "bytes=0-", the whole file.
        if (resumable) {
            start = file.length();
            long nextChunkEndPos = start + chunkSize;
            // Range ends are inclusive, hence the -1. With a start of 0, a chunkSize of 10,000,000
            // and a total of 25,000,000 the request is "bytes=0-9999999". Once start + chunkSize
            // reaches the total, the end is left open.
            if (nextChunkEndPos < totalBytes) {
                end = String.valueOf(nextChunkEndPos - 1);
            }
        }

        // Progress counts the bytes already on disk as downloaded.
        downloadedBytes2 = start;
        String rangeHeaderStr = "bytes=" + start + "-" + end;
        Logger2.logTagged("DownloadSingleTask", "start download range = " + rangeHeaderStr + " url = " + url);
        Observable<Response<ResponseBody>> observable;
        if (headers == null) {
            observable = ApiClient.downloadService.streamDownloadRange(rangeHeaderStr, url);
        } else {
            Map<String, String> headerMap = JsonMapUtil.toMap(headers);
            observable = ApiClient.downloadService.streamDownloadWithHeaders(rangeHeaderStr, headerMap, url);
        }
        // Range replies are handled on the main thread, unlike the probe reply.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public final void reportError(String message) {
        // DispatchTask is posted to the UI thread, so callers on any thread may report errors.
        ThreadUtils.runOnUiThread(new DispatchTask(this, 15, message));
    }

    /**
     * Returns 0 when the header is missing, ends in "/" or gives the total as "*" (unknown).
     */
    public static long parseTotalLength(DownloadSingleTask downloadSingleTask, Headers headers) {
        if (headers != null) {
            String contentRange = headers.get("Content-Range");// contentRange = "bytes 100-200/1000"
            // A non-numeric total makes Long.parseLong throw NumberFormatException. Inside the
            // probe observer that is caught and reported as an error.
            if (!StringUtils.isEmpty(contentRange)) {
                String totalLength = contentRange
                        .substring(contentRange.lastIndexOf("/") + 1);
                Logger2.log("Content-Range = " + totalLength);
                if (!StringUtils.isEmpty(totalLength) && !"*".equals(totalLength)) {
                    return Long.parseLong(totalLength);
                }
            }
        }
        return 0;
    }

    public final void setHeaders(JsonObject headers) {
        this.headers = headers;
        Logger2.log("setHeaders: " + this.headers);
    }

    public final void checkHeaderThenDownload() {
        // A known total, for example on a second start of the same task, goes straight to the
        // range request.
        if (totalBytes > 0){
            // 已经有信息了，直接开始下载
            startRange();
            return;
        }

        Logger2.logTagged("DownloadSingleTask", "downloadWithCheckHeader");

        // 先用 bytes=0- 请求拿到 total
        Observable<Response<ResponseBody>> observable;
        if (headers == null) {
            observable = ApiClient.downloadService.streamDownloadRange("bytes=0-", url);
        } else {
            Map<String, String> headerMap = JsonMapUtil.toMap(headers);
            observable = ApiClient.downloadService.streamDownloadWithHeaders("bytes=0-", headerMap, url);
        }

        // The probe reply is handled on an io thread, and may be streamed to the file there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DownloadObserver(this, 0));
    }

    public static void streamBody(DownloadSingleTask downloadSingleTask, ResponseBody body) {
        // throttleFirst lets at most one emission through per 300 ms window, which limits progress
        // updates, while completion still passes through to the mode 2 observer on the main
        // thread.
        Observable.create(new TaskDispatcher(downloadSingleTask, 20, body))
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver(downloadSingleTask, 2));
    }


}
