package app.subtitle;

import android.content.Context;
import android.net.Uri;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media2.AppInitStore;
import common.ClickEvent;
import continuation.Completion;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import jobs.JobScope;
import logging.LogUtil;

public final class FetchVideoInfoAction extends SuspendBlock implements BinaryFunction {
    public final Uri videoUri;

    public FetchVideoInfoAction(SubtitleViewModel repository, Uri uri, Completion continuation) {
        super(2, continuation);
        this.repository = repository;
        this.videoUri = uri;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new FetchVideoInfoAction(this.repository, this.videoUri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchVideoInfoAction) create((JobScope) obj, (Completion) obj2)).invokeSuspend(ClickEvent.INSTANCE);
    }

    public final SubtitleViewModel repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        AppInitStore.checkResult((Object) obj);
        try {
            Context application = this.repository.application;
            Uri videoUri = this.videoUri;
            String inputPath = FFmpegKitConfig.getSafParameterForRead(application, videoUri);
            LogUtil.log("videoPath = " + videoUri + " inputPath = " + inputPath);
            StringBuilder sb = new StringBuilder();
            sb.append("-v error -select_streams v:0 -show_entries stream=width,height -of json ");
            sb.append(inputPath);
            AbstractSession execute = FFprobeKit.execute(sb.toString());
            if (execute.getReturnCode().isValueSuccess()) {
                String output = execute.getOutput();
                JSONObject json = new JSONObject(output);
                JSONArray jSONArray = json.getJSONArray("streams");
                JSONObject jSONObject = jSONArray.getJSONObject(0);
                int width = jSONObject.getInt("width");
                int height = jSONObject.getInt("height");
                return new VideoInfo(width, height);
            }
            LogUtil.log("getVideoInfo failed logs " + execute.getAllLogsAsString() + " and rc " + execute.getReturnCode() + ".");
        } catch (Throwable e) {
            LogUtil.log(e.toString());
        }
        return new VideoInfo(1280, 720);
    }
}
