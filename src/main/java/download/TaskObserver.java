/*
 * Observes a SingleDownloadTask's two streams, chosen by mode. Mode 0 receives the HTTP response
 * and, when it succeeds with a body, starts a ResponseBodyWriter stream observed by a new mode 1
 * observer. Mode 1 receives the writer's ticks and turns the task's offset and totalBytes into
 * progress, finishing the task on completion. In both modes the subscription is stored on the task
 * and errors go to retryOnError.
 */
package download;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.logging.Logger2;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

import storage.ResponseBodyWriter;

public final class TaskObserver implements Observer {

    public final int mode;
    public final SingleDownloadTask task;

    public TaskObserver(SingleDownloadTask downloadSingleTask, int i) {
        this.mode = i;
        this.task = downloadSingleTask;
    }

    private final void noOp() {
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                // The writer subscription overwrites the request subscription in task.disposable.
                this.task.disposable = disposable;
                return;
            default:
                this.task.disposable = disposable;
                return;
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onNext(Object pair) {
        switch (this.mode) {
            case 0: {
                Response response = (Response) pair;
                boolean isSuccessful = response.isSuccessful();
                SingleDownloadTask downloadSingleTask = task;
                // A non-2xx code or a missing body takes the same one-retry path as a thrown
                // error.
                if (isSuccessful) {
                    ResponseBody downloadBody = (ResponseBody) response.body();
                    if (downloadBody != null) {
                        int code = response.code();
                        Headers headers = response.headers();
                        // The writer runs on an io thread. Its ticks arrive on the main thread, at
                        // most the first one in each 300 ms window.
                        Observable.create(new ResponseBodyWriter(downloadSingleTask, code, headers, downloadBody)).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskObserver(downloadSingleTask, 1));
                    } else {
                        downloadSingleTask.retryOnError("response body is null " + response.code());
                    }
                } else {
                    downloadSingleTask.retryOnError("server contact failed " + response.code());
                }
                return;
            }
            default: {
                SingleDownloadTask downloadSingleTask = task;
                // Any tick shows the transfer is working, so the retry allowance is restored.
                downloadSingleTask.retried = false;
                Logger2.logWithTag("DownloadCommonFileTask", "download progress: " + downloadSingleTask.offset + "/" + downloadSingleTask.totalBytes);
                long j = downloadSingleTask.totalBytes;
                // An unknown total reports progress 0; otherwise, e.g., offset 2,500 of 10,000
                // gives 0.25.
                if (j == 0) {
                    downloadSingleTask.updateProgress(0.0f, downloadSingleTask.offset, j);
                } else {
                    downloadSingleTask.updateProgress((downloadSingleTask.offset * 1.0f) / j, downloadSingleTask.offset, j);
                }
                return;
            }
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                task.retryOnError(th.getMessage());
                return;
            default:
                task.retryOnError(th.getMessage());
                return;
        }
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                // Completion of the response stream is ignored because the writer stream decides
                // the outcome.
                return;
            default:
                SingleDownloadTask downloadSingleTask = task;
                Logger2.logWithTag("DownloadCommonFileTask", "download complete: " + downloadSingleTask.offset + "/" + downloadSingleTask.totalBytes);
                // Only completion of the writer stream marks the task finished successfully.
                downloadSingleTask.onFinished(true);
                return;
        }
    }
}
