package storage;

import download.SingleDownloadTask;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * Writes the body of a SingleDownloadTask's range response to its file on an io thread, advancing
 * offset and emitting after each block.
 */
public final class ResponseBodyWriter implements ObservableOnSubscribe {
    public final SingleDownloadTask task;
    public final int code;
    public final Headers headers;
    public final ResponseBody body;

    public ResponseBodyWriter(SingleDownloadTask task, int code, Headers headers, ResponseBody body) {
        this.task = task;
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        File file = task.file;
        boolean append = code == 206;
        if (append) {
            // "bytes 100-999/1000": the total of the whole file.
            task.totalBytes = SingleDownloadTask.parseContentLength(headers);
            if (task.totalBytes == 0 && body.contentLength() > 0) {
                task.totalBytes = body.contentLength() + task.offset;
            }
        } else {
            // A full answer starts the file again from its first byte.
            task.offset = 0;
            task.totalBytes = Math.max(body.contentLength(), 0);
        }
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                task.offset += read;
                emitter.onNext(task.offset);
            }
        } finally {
            body.close();
        }
        emitter.onComplete();
    }
}
