/*
 * Runs as a Kotlin coroutine body that copies a video, given as a URI string, into the activity's
 * cache directory and returns the copy's absolute path. invoke builds a fresh instance through
 * create and then runs invokeSuspend. That method first empties or creates the cache directory,
 * then picks a file extension from the URI, streams the content resolver's bytes into a fixed-name
 * file and closes both streams. If the copy throws an IOException, the error is logged and the
 * original URI string is returned, so the result is a string in both cases.
 */
package app.rallelor;

import android.net.Uri;
import app.logging.Logger2;
import com.torroro.rag.view.rallelor.RalleLorActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/** Copies the chosen video into the activity's cache directory; yields the copy's path, or the source URI on failure. */
public final class CopyVideoToCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies both the target directory, through its cacheDir property, and the content resolver
     * that opens the source.
     */
    public final RalleLorActivity activity;
    public final String sourceUri;

    public CopyVideoToCacheJob(Continuation continuation, RalleLorActivity ralleLorActivity, String str) {
        super(2, continuation);
        this.activity = ralleLorActivity;
        this.sourceUri = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyVideoToCacheJob(continuation, this.activity, this.sourceUri);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyVideoToCacheJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RalleLorActivity ralleLorActivity = this.activity;
        String uriString = this.sourceUri;
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(result);
        File cacheDir = ralleLorActivity.cacheDir;
        // cacheDir is a lateinit property, so reading it before it is set throws
        // UninitializedPropertyAccessException. This check sits outside the try below, so that
        // error escapes instead of falling back to the URI.
        if (cacheDir == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cacheDir");
            throw null;
        }
        if (!cacheDir.exists()) {
            File dirToCreate = ralleLorActivity.cacheDir;
            if (dirToCreate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cacheDir");
                throw null;
            }
            dirToCreate.mkdirs();
        } else {
            File dirToClear = ralleLorActivity.cacheDir;
            if (dirToClear == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cacheDir");
                throw null;
            }
            // Each file directly inside the directory is deleted before the copy. listFiles
            // returns null for an I/O error or a non-directory, and then nothing is deleted.
            File[] cachedFiles = dirToClear.listFiles();
            if (cachedFiles != null) {
                for (File cached : cachedFiles) {
                    cached.delete();
                }
            }
        }
        try {
            int dotIndex = StringsKt.lastIndexOf(uriString, ".", StringsKt.getLastIndex(uriString), false);
            String extension;
            if (dotIndex == -1) {
                extension = "";
            } else {
                extension = uriString.substring(dotIndex + 1, uriString.length());
                Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
            }
            // Fall back to mp4 when the URI carries no usable file extension
            if (extension.length() == 0 || extension.contains("/")) {
                extension = "mp4";
            }
            File targetDir = ralleLorActivity.cacheDir;
            if (targetDir == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cacheDir");
                throw null;
            }
            // The name is fixed, and the directory was just emptied, so each copy replaces the
            // previous one.
            File cacheFile = new File(targetDir, "video_mosaic_input_video." + extension);
            FileOutputStream output = new FileOutputStream(cacheFile);
            try {
                // openInputStream may return null; then the loop is skipped and the empty file's
                // path is still returned.
                InputStream input = ralleLorActivity.getContentResolver().openInputStream(Uri.parse(uriString));
                try {
                    if (input != null) {
                        // A 20000-byte video is read as 8192, 8192 and 3616 bytes; read returning
                        // -1 ends the loop.
                        byte[] buffer = new byte[8192];
                        long copied = 0;
                        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                            output.write(buffer, 0, read);
                            copied += read;
                        }
                        new Long(copied);
                    }
                } catch (Throwable inputError) {
                    CloseableKt.closeFinally(input, inputError);
                    throw inputError;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Throwable outputError) {
                CloseableKt.closeFinally(output, outputError);
                throw outputError;
            }
            output.close();
            return cacheFile.getAbsolutePath();
        } catch (IOException e) {
            Logger2.log("复制视频文件到缓存失败: " + e.getMessage());
            return uriString;
        }
    }
}
