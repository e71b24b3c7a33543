/*
 * Wraps an FFmpeg run and a gallery copy as the body of an Rx Observable. subscribe runs
 * FFmpegKit.execute, which blocks the subscribing thread until the command ends, so the scheduler
 * the caller subscribes on decides which thread does the work. It emits one Boolean and then
 * completes.
 */
package app.rx;

import android.content.Context;

import app.logging.Logger2;
import app.media2.CommonUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;

/**
 * Runs an FFmpeg command line, copies its output file into the gallery (MediaStore) and emits
 * whether both steps worked. Built by MediaUtils.executeFfmpegCommand (kind 6).
 */
public final class ObservableTask implements ObservableOnSubscribe<Boolean> {
    public final String cmd;
    public final Context context;
    public final File saveFile;
    public final int kind;

    public ObservableTask(String cmd, Context context, File saveFile, int kind) {
        this.cmd = cmd;
        this.context = context;
        this.saveFile = saveFile;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        Logger2.log("ffmpeg " + cmd);
        FFmpegSession session = FFmpegKit.execute(cmd);
        boolean success = ReturnCode.isSuccess(session.getReturnCode());
        if (!success) {
            // The return code and the full session log are written only on failure.
            Logger2.log("ffmpeg failed, rc " + session.getReturnCode() + ": " + session.getAllLogsAsString());
        }
        // && short-circuits, so the MediaStore copy is skipped when FFmpeg failed and false is
        // emitted.
        emitter.onNext(success && CommonUtils.copyFileToMediaStore(context, saveFile));
        emitter.onComplete();
    }
}
