/*
 * Coroutine body that runs FFmpeg to convert the file at sourcePath into a new .srt temp file in
 * the owner's cache directory, returning that File when FFmpeg reports success and otherwise
 * logging the state, return code and fail trace before returning null. invoke builds a fresh
 * instance bound to the given continuation through create and runs invokeSuspend at once; the body
 * has no suspension point, so the conversion blocks whichever thread the coroutine runs on.
 */
package app.subtitle;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.logging.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VttToSrtConverter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String sourcePath;
    public final SubtitleViewModel owner;

    public VttToSrtConverter(SubtitleViewModel subtitleViewModel, String sourcePath, Continuation continuation) {
        super(2, continuation);
        this.owner = subtitleViewModel;
        this.sourcePath = sourcePath;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new VttToSrtConverter(this.owner, this.sourcePath, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((VttToSrtConverter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        try {
            // Create temporary file for output SRT
            File tempFile = File.createTempFile("converted_", ".srt", this.owner.cacheDir);

            // Build FFmpeg command:
            // ffmpeg -i <sourcePath> -y <tempFile>
            List<String> args = new ArrayList<>();
            args.add("-i");
            args.add(this.sourcePath);
            args.add("-y"); // Overwrite if exists
            args.add(tempFile.getPath());

            // Run FFmpeg
            AbstractSession session =
                    FFmpegKit.executeWithArguments(args.toArray(new String[0]));

            // Check result
            if (session.getReturnCode().isValueSuccess()) {
                return tempFile;
            }

            // Log failure
            SessionState state = session.getState();
            ReturnCode rc = session.getReturnCode();
            String output = session.getFailStackTrace();
            Logger2.log(
                    "convertVttToSrt failed with state " + state +
                            " and rc " + rc + "." +
                            (output == null ? "" : "\n" + output)
            );
            return null;
        } catch (Throwable thrown) {
            // Any exception, including an IOException from creating the temp file, reaches the
            // caller unwrapped.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is; the RuntimeException
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
