/*
 * Uploads the content behind a content Uri to a URL with an HTTP PUT on a background thread and
 * reports the outcome through a callback. doInBackground opens the stream through the context's
 * content resolver and copies it in chunks into the connection. It then returns either the
 * server's response code or one of the local STATUS_ codes. onPostExecute sends 200 to onSuccess
 * and every other status to onError. After a cancel, AsyncTask calls onCancelled instead, which
 * reports STATUS_CANCELLED.
 */
package im.crisp.client.internal.network;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import im.crisp.client.external.Crisp;
import im.crisp.client.internal.device.DeviceUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUploadTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Only STATUS_OK means success; the other constants are local codes passed to onError
     * alongside whatever HTTP code the server returns.
     */
    public static final int STATUS_OK = 200;
    public static final int STATUS_NOT_FOUND = 404;
    public static final int STATUS_CANCELLED = 499;
    public static final int STATUS_NO_CONTEXT = 452;
    public static final int STATUS_IO_ERROR = 512;

    public interface UploadCallback {
        void onSuccess();

        void onError(int status);
    }

    private final WeakReference<Context> context;
    private final WeakReference<UploadCallback> listener;
    private final Uri uri;
    private final URL url;
    private final String contentType;
    private final int contentLength;

    public FileUploadTask(@NonNull final Context context,
                          @NonNull final Uri uri, @NonNull final URL url, @NonNull final String contentType, final int contentLength,
                          @NonNull final UploadCallback listener) {
        // Only weak references are kept, so the task does not keep the context or callback
        // reachable; a collected one is treated as absent later.
        this.context = new WeakReference<>(context);
        this.uri = uri;
        this.url = url;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onCancelled() {
        final UploadCallback listener = this.listener != null ? this.listener.get() : null;
        if (listener != null) {
            listener.onError(STATUS_CANCELLED);
        }
    }

    @Override
    public void onPostExecute(final Integer status) {
        final UploadCallback listener = this.listener != null ? this.listener.get() : null;
        if (listener != null) {
            // Any other 2xx code, such as 201 or 204, still goes to onError, since only exactly
            // 200 counts as success.
            if (status == STATUS_OK) {
                listener.onSuccess();
            } else {
                listener.onError(status);
            }
        }
    }

    @Override
    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "ConstantConditions"})
    public Integer doInBackground(Void... notUsed) {
        // The context is resolved once; if it has been collected, the task returns
        // STATUS_NO_CONTEXT without opening the file or the connection.
        final Context context = this.context.get();
        if (context == null) {
            return STATUS_NO_CONTEXT;
        }

        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;

        try {
            in = context.getContentResolver().openInputStream(uri);
            // A null stream from the resolver is reported the same way as a missing file.
            if (in == null) {
                return STATUS_NOT_FOUND;
            }

            connection = (HttpURLConnection) this.url.openConnection();
            // Output must be enabled before getOutputStream can be called further down.
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            connection.setRequestMethod("PUT");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Disposition", "attachment");
            connection.setRequestProperty("Content-Length", Integer.toString(this.contentLength));
            connection.setRequestProperty("Content-Type", this.contentType);
            connection.setRequestProperty("User-Agent", DeviceUtils.getUserAgent());

            // Getting the output stream opens the connection, so connect failures surface here as
            // IOException and become STATUS_IO_ERROR.
            out = connection.getOutputStream();

            // Copy in chunks of at most 1 MiB
            int bytesAvailable = in.available();
            // Each buffer is sized from available() and capped at 1 MiB (1024 × 1024 bytes); when
            // available() reports nothing, the full 1 MiB is used.
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, 1048576) : 1048576;
            byte[] buffer = new byte[bufferSize];

            int bytesRead = in.read(buffer, 0, bufferSize);
            // The loop ends when read returns -1 at end of stream, or when a cancel is noticed
            // between chunks; a chunk that has already been read is written before the check.
            while (bytesRead > 0 && !isCancelled()) {
                out.write(buffer, 0, bytesRead);
                bytesAvailable = in.available();
                bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, 1048576) : 1048576;
                buffer = new byte[bufferSize];

                bytesRead = in.read(buffer, 0, bufferSize);
            }
            // Flushing pushes any buffered bytes out before the response code is requested.
            out.flush();

            // A cancelled upload returns without waiting for the server; otherwise getResponseCode
            // blocks until the response arrives.
            return isCancelled() ? STATUS_CANCELLED : connection.getResponseCode();
        } catch (FileNotFoundException | SecurityException ignored) {
            // A missing file or a permission denial from the resolver both map to
            // STATUS_NOT_FOUND.
            return STATUS_NOT_FOUND;
        } catch (IOException | IllegalStateException e) {
            // Stream and connection failures, including IllegalStateException, all become
            // STATUS_IO_ERROR.
            return STATUS_IO_ERROR;
        } finally {
            // The cleanup also runs after the early returns above; each close is guarded on its
            // own, so a failing input close is logged and the output close and disconnect still
            // run.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Crisp.logError("Crisp", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Crisp.logError("Crisp", e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
