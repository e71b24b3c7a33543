/*
 * A coroutine body that probes a content Uri with FFprobe and returns the width and height of the
 * first video stream as a VideoInfo. The view model's application context turns the Uri into an
 * FFmpegKit SAF read parameter; ffprobe is asked for JSON output, and the streams array is parsed.
 * A non-success return code or any exception is logged, and the fixed 1280x720 value is returned
 * instead, so the caller always gets a result.
 */
package app.subtitle;

import android.content.Context;
import android.net.Uri;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.logging.Logger2;

public final class FetchVideoInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri videoUri;

    public FetchVideoInfoAction(SubtitleViewModel repository, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.videoUri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchVideoInfoAction(this.repository, this.videoUri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the UI actions, invoke passes on the body's return value, the VideoInfo.
        return ((FetchVideoInfoAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final SubtitleViewModel repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure((Object) obj);
        try {
            Context application = this.repository.application;
            Uri videoUri = this.videoUri;
            // FFmpegKit reads storage-framework content through this parameter, not through a raw
            // content Uri.
            String inputPath = FFmpegKitConfig.getSafParameterForRead(application, videoUri);
            Logger2.log("videoPath = " + videoUri + " inputPath = " + inputPath);
            StringBuilder sb = new StringBuilder();
            // Asks only for the first video stream (v:0) and only its width and height;
            // errors-only logging keeps the output to the JSON.
            sb.append("-v error -select_streams v:0 -show_entries stream=width,height -of json ");
            sb.append(inputPath);
            AbstractSession execute = FFprobeKit.execute(sb.toString());
            if (execute.getReturnCode().isValueSuccess()) {
                String output = execute.getOutput();
                JSONObject json = new JSONObject(output);
                JSONArray jSONArray = json.getJSONArray("streams");
                // Throws if streams is empty, as for an audio-only file, and the catch below then
                // leads to the fallback.
                JSONObject jSONObject = jSONArray.getJSONObject(0);
                int width = jSONObject.getInt("width");
                int height = jSONObject.getInt("height");
                return new VideoInfo(width, height);
            }
            Logger2.log("getVideoInfo failed logs " + execute.getAllLogsAsString() + " and rc " + execute.getReturnCode() + ".");
        } catch (Throwable e) {
            Logger2.log(e.toString());
        }
        // Reached after a failed probe or after any caught exception.
        return new VideoInfo(1280, 720);
    }
}
