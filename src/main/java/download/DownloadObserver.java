/*
 * Runs the RxJava callbacks of one download task, and the int mode picks one of three roles. Mode
 * 0 reads the "bytes=0-" probe reply and chooses between chunked range requests and streaming that
 * same reply straight to the file. Mode 1 streams each range reply's body. Any other mode gets
 * throttled progress ticks and, on completion, either asks for the next range or finishes the
 * task, first remuxing the file with FFmpegKit when remakeOutput is set. All roles read and write
 * the task's totalBytes, resumable, downloadedBytes2 and file, and every error goes to
 * task.reportError.
 */
package download;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.torroro.rag.R;
import com.blankj.utilcode.util.StringUtils;

import playback.metrics.TaskDispatcher;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import app.logging.Logger2;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class DownloadObserver implements Observer {
    /**
     * Mode 0 comes from checkHeaderThenDownload, mode 1 is the task's own shared observer used by
     * startRange, and mode 2 comes from streamBody.
     */
    public final int mode;
    public final DownloadSingleTask task;

    public DownloadObserver(DownloadSingleTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {
        switch (mode) {
            case 0:

                return;
            case 1:

                return;
            default:

                return;
        }
    }

    @Override
    public void onNext(Object o) {
        switch (mode) {
            case 0:
                Response<ResponseBody> response = (Response<ResponseBody>) o;

                // A failed response, or a successful one with a null body, skips this block and
                // ends in the error report below it.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            int responseCode = response.code();
                            Headers headers = response.headers();
                            Boolean acceptRanges;
                            if (responseCode == 206) {// 返回了部分，表示支持
                                acceptRanges = true;
                            } else {
                                acceptRanges = "bytes".equals(headers.get("Accept-Ranges"));// 使用这个判断
                            }
                            if (acceptRanges) {
                                Logger2.log("支持断点续传");
                                // The total comes from the Content-Range header, for example
                                // "bytes 0-1023/5000000" gives 5000000. A plain 200 reply usually
                                // has no such header, so 0 comes back and the body length is tried
                                // next.
                                task.totalBytes = DownloadSingleTask.parseTotalLength(task, headers);

                                if (task.totalBytes <= 0){
                                    // 尝试从 content length
                                    long responseLength = body.contentLength();
                                    if (responseLength > 0){
                                        task.totalBytes = responseLength;
                                    }
                                }

                                // Chunking needs both a known positive total and the static
                                // chunkEnabled switch. A body length of -1 (unknown) leaves
                                // totalBytes at or below 0, so the task is not resumable.
                                task.resumable = task.totalBytes > 0 && DownloadSingleTask.chunkEnabled;
                            } else {
                                Logger2.log("不支持断点续传");
                                // A total that is already set is kept. If the body length is
                                // unknown (-1), the Content-Range header is tried instead.
                                if (task.totalBytes == 0){
                                    task.totalBytes = body.contentLength();
                                }

                                if (task.totalBytes <= 0){
                                    task.totalBytes = DownloadSingleTask.parseTotalLength(task, headers);
                                }
                            }


                            // 如果支持断点续传 && 如果总大小大于阈值
                            if (task.resumable && task.totalBytes > task.chunkThreshold) {
                                Logger2.log("开始分块下载，chunkSize = " + task.chunkSize);
                                // The probe body is not read here, because each chunk is fetched
                                // by its own startRange request.
                                body.close();

                                // startRange uses the local file length as its start offset, so a
                                // file already at or past the total is deleted to restart from
                                // byte 0.
                                if (task.file.length() >= task.totalBytes) {
                                    Logger2.logTagged("DownloadSingleTask", "本地文件比远程文件还大，删除重下");
                                    if (task.file.exists()) {
                                        task.file.delete();
                                    }
                                }
                                task.startRange();
                            } else {
                                Logger2.log("开始直接下载，分块下载开关：" + DownloadSingleTask.chunkEnabled + " totalContentLength = " + task.totalBytes);
                                // A direct stream has no offset, so any old file is removed and
                                // the progress counter starts again from 0.
                                if (task.file.exists()) {
                                    task.file.delete();
                                }
                                task.downloadedBytes2 = 0;
                                // The probe reply, which asked for bytes=0-, is itself written
                                // out, with no second request.
                                DownloadSingleTask.streamBody(task, body);
                            }

                            return;
                        }
                    } catch (Exception e) {
                        // The body is closed on failure so the connection is released before the
                        // error is reported.
                        ResponseBody failedBody = response.body();
                        if (failedBody != null) {
                            failedBody.close();
                        }
                        task.reportError("downloadWithCheckHeader exception: " + e.toString());
                        return;
                    }
                }
                task.reportError("downloadWithCheckHeader code: " + response.code() + " message: " + response.message());

                return;
            case 1:
                // This is the reply to one startRange request, whose body is written out through
                // streamBody.
                Response<ResponseBody> responseDownloadBody = (Response<ResponseBody>) o;
                if (responseDownloadBody.isSuccessful()) {
                    ResponseBody body = responseDownloadBody.body();
                    if (body != null) {
                        DownloadSingleTask.streamBody(task, body);
                    } else {
                        task.reportError("下载出错了 response body is null code: " + responseDownloadBody.code() + " message: " + responseDownloadBody.message());
                    }
                } else {
                    task.reportError(StringUtils.getString(R.string.error_download_failed, responseDownloadBody.code() + " message: " + responseDownloadBody.message()));
                }
                return;
            default:
                Boolean nextValue = (Boolean) o;

                task.progressPending = false;

                Logger2.logTagged("DownloadSingleTask", "download progress: " + task.downloadedBytes2 + "/" + task.totalBytes);
                long totalBytes = task.totalBytes;
                // A total of 0 would divide by zero, so progress is reported as 0. Otherwise it is
                // a fraction, for example 2,500,000 of 10,000,000 gives 0.25.
                if (totalBytes == 0) {
                    task.updateProgress(0f, task.downloadedBytes2, totalBytes);
                } else{
                    task.updateProgress((float) task.downloadedBytes2 / totalBytes, task.downloadedBytes2, totalBytes);
                }
        }

    }

    @Override
    public void onError(Throwable e) {
        // Every mode reports the throwable's message, and reportError posts it to the UI thread.
        switch (mode) {
            case 0:
                task.reportError(e.getMessage());
                return;
            case 1:
                task.reportError(e.getMessage());
                return;
            default:
                task.reportError(e.getMessage());
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                // In chunked mode each finished range stream lands here. For example, with a total
                // of 25,000,000 and a chunkSize of 10,200,000, the requests run 0-10199999, then
                // 10200000-20399999, then open-ended from 20400000, until the file length reaches
                // the total.
                if (task.resumable) {
                    if (task.file.length() < task.totalBytes) {
                        // 还没下完
                        task.startRange();
                    } else {
                        // 下完了
                        Logger2.logTagged("DownloadSingleTask", "download complete: " + task.downloadedBytes2 + "/" + task.totalBytes);
                        // The file is remuxed with stream copy ("-c copy") into "remake_" plus its
                        // name in the same folder, and "-y" overwrites any old copy. The run is
                        // async, and its result goes to a TaskDispatcher holding the task, code 21
                        // and the output file.
                        if (task.remakeOutput) {
                            Logger2.logTagged(task.logTag, "remake output file start");
                            String remakeFileName = "remake_" + task.file.getName();
                            File remakeOutputFile = new File(task.file.getParentFile(), remakeFileName);
                            ArrayList<String> arguments = new ArrayList<>();
                            arguments.add("-i");
                            arguments.add(task.file.getAbsolutePath());
                            arguments.add("-c");
                            arguments.add("copy");
                            arguments.add("-y");
                            arguments.add(remakeOutputFile.getAbsolutePath());
                            Logger2.dump(arguments);
                            FFmpegKit.executeWithArgumentsAsync(arguments.toArray(new String[0]), new TaskDispatcher(task, 21, remakeOutputFile));
                        } else{
                            // With no remux step, the task finishes at once with success.
                            task.onFinished(true);
                            task.handleCompletion(true);
                        }
                    }
                } else {
                    // 全下完了
                    Logger2.logTagged("DownloadSingleTask", "download complete: " + task.downloadedBytes2 + "/" + task.totalBytes);
                    // A non-chunked stream ends here after a single pass, with the same remux or
                    // finish choice as the chunked branch.
                    if (task.remakeOutput) {
                        Logger2.logTagged(task.logTag, "remake output file start");
                        String remakeFileName = "remake_" + task.file.getName();
                        File remakeOutputFile = new File(task.file.getParentFile(), remakeFileName);
                        ArrayList<String> arguments = new ArrayList<>();
                        arguments.add("-i");
                        arguments.add(task.file.getAbsolutePath());
                        arguments.add("-c");
                        arguments.add("copy");
                        arguments.add("-y");
                        arguments.add(remakeOutputFile.getAbsolutePath());
                        Logger2.dump(arguments);
                        FFmpegKit.executeWithArgumentsAsync(arguments.toArray(new String[0]), new TaskDispatcher(task, 21, remakeOutputFile));
                    } else{
                        task.onFinished(true);
                        task.handleCompletion(true);
                    }
                }
        }
    }

    private void release() {

    }

    private void attachDisposable(Disposable d) {

    }

    private void reset() {

    }

    private void track(Disposable d) {

    }

    private void untrack(Disposable d) {

    }
}
