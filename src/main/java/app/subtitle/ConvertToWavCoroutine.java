/*
 * Converts the media file at inputPath to a 16-bit mono 16 kHz WAV in the activity's cache
 * directory with FFmpegKit, and yields that File, or null when FFmpeg reports failure. create
 * copies the captured activity and path into a fresh instance for a new continuation. invoke
 * starts that instance by calling invokeSuspend directly. The body has no suspension point, so one
 * invokeSuspend call runs the whole conversion and returns its result.
 */
package app.subtitle;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import app.logging.Logger2;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ConvertToWavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExtractSubtitlesActivity activity;
    public final String inputPath;

    public ConvertToWavCoroutine(ExtractSubtitlesActivity extractSubtitlesActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = extractSubtitlesActivity;
        this.inputPath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConvertToWavCoroutine(this.activity, this.inputPath, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConvertToWavCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File createTempFile;
        // Rethrows if the coroutine was resumed with a failure instead of running the conversion.
        ResultKt.throwOnFailure(obj);
        try {
            File file = this.activity.cacheDir;
            // cacheDir must be assigned on the activity before launch; otherwise this throws
            // UninitializedPropertyAccessException.
            if (file == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cacheDir");
                throw null;
            }
            // A uniquely named empty file such as converted_123.wav is created first, which is why
            // -y is passed below so FFmpeg overwrites it instead of stopping at the existing
            // output.
            createTempFile = File.createTempFile("converted_", ".wav", file);
            // Resample to 16 kHz 16-bit PCM WAV
            ArrayList arrayList = new ArrayList();
            arrayList.add("-i");
            arrayList.add(this.inputPath);
            arrayList.add("-ar");
            arrayList.add("16000");
            arrayList.add("-ac");
            // One channel: the recogniser takes mono samples.
            arrayList.add("1");
            arrayList.add("-c:a");
            arrayList.add("pcm_s16le");
            arrayList.add("-y");
            String path = createTempFile.getPath();
            arrayList.add(path);
            AbstractSession executeWithArguments = FFmpegKit.executeWithArguments((String[]) arrayList.toArray(new String[0]));
            // Only a success return code hands back the file; every other outcome falls through to
            // logging.
            if (executeWithArguments.getReturnCode().isValueSuccess()) {
                return createTempFile;
            }
            SessionState state = executeWithArguments.getState();
            ReturnCode returnCode = executeWithArguments.getReturnCode();
            String failStackTrace = executeWithArguments.getFailStackTrace();
            // The fail stack trace, when present, goes on its own line after the message;
            // otherwise nothing is appended.
            String concat = failStackTrace != null ? "\n".concat(failStackTrace) : null;
            if (concat == null) {
                concat = "";
            }
            Logger2.log("Conversion failed with state " + state + " and rc " + returnCode + "." + concat);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
