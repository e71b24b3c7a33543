/*
 * Does two jobs for an M3u8DownloadTask. As an ObservableOnSubscribe it derives the playlist base
 * url, downloads the playlist with the task's headers and parses it. As an FFmpeg completion
 * callback it posts the session's success flag back through DownloadUtils.handler.
 */
package download;

import com.google.gson.JsonObject;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.torroro.rag.model.util.JsonMapUtil;
import com.blankj.utilcode.util.StringUtils;

import okhttp3.ResponseBody;

import app.ads.adapter.ApiClient;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.IOException;

import app.logging.Logger2;

import media.M3u8Playlist;
import media.ResultRunnable;

import retrofit2.Response;

public final class M3u8Fetcher implements ObservableOnSubscribe, FFmpegSessionCompleteCallback {
    public final M3u8DownloadTask task;

    public M3u8Fetcher(M3u8DownloadTask infoTask) {
        this.task = infoTask;
    }

    @Override
    public void apply(FFmpegSession fFmpegSession) {
        M3u8DownloadTask m3u8DownloadTask = this.task;
        boolean success = ReturnCode.isSuccess(fFmpegSession.getReturnCode());
        // Hands the result to DownloadUtils.handler instead of acting on the FFmpeg callback
        // thread.
        DownloadUtils.handler.post(new ResultRunnable(m3u8DownloadTask, 3, success));
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        M3u8Playlist m3u8Info = this.task.m3u8Info;
        String str = (String) m3u8Info.url;
        if (!StringUtils.isEmpty(str)) {
            // the base url is the playlist url without query, up to the last '/'
            if (str.contains("?")) {
                m3u8Info.baseUrl = str.substring(0, str.indexOf("?"));
            } else {
                m3u8Info.baseUrl = str;
            }
            // Keeps everything up to and including the last '/', e.g. a/b/list.m3u8?t=1 becomes
            // a/b/.
            m3u8Info.baseUrl = ((String) m3u8Info.baseUrl).substring(0, ((String) m3u8Info.baseUrl).lastIndexOf("/") + 1);
            Logger2.log("m3u8 base url: " + (String) m3u8Info.baseUrl);
            try {
                // A blocking execute is used because subscribe runs on the io scheduler that
                // M3u8DownloadTask.start sets up.
                Response<ResponseBody> execute = ApiClient.downloadService.downloadCall(JsonMapUtil.toMap((JsonObject) m3u8Info.headers), str).execute();
                if (execute.isSuccessful() && execute.body() != null) {
                    m3u8Info.parse(execute.body().string());
                } else {
                    execute.code();
                }
            } catch (IOException exc) {
                Logger2.log(exc.getMessage());
                exc.getMessage();
            }
        }
        // TRUE is emitted even for an empty url, a failed response or an IOException, so this
        // value does not signal failure; only the playlist's parsed state shows the outcome.
        emitter.onNext(Boolean.TRUE);
    }
}
