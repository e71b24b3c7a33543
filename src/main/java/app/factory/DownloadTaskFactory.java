/*
 * create picks the task type from the analysed resource, in a fixed order of precedence.
 * createMerge wires a MergeTask with its own executor and callbacks, and weights the video by the
 * tracks it carries. The output name comes from the video url, so one url always maps to one file
 * in the folder.
 */
package app.factory;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.subtitle.DownloadCallback;
import download.DownloadSingleTask;
import download.DownloadTask;
import download.M3u8DownloadTask;
import download.MergeCallback;
import download.MergeTask;
import download.MultiDownloadTask;
import executor.ActivityPersonalCenterBinding;

/**
 * Builds the task for one analysed resource: an HLS playlist (proto m3u8), a video with a
 * separate audio track or subtitle (a MergeTask), a list of fragments, or one file.
 */
public abstract class DownloadTaskFactory {

    public static DownloadTask create(HttpBeanAnalyzeResourceData data, File dir) {
        String url = data.getUrl();
        // A null or empty ext becomes "mp4".
        String ext = StringUtils.isEmpty(data.getExt()) ? "mp4" : data.getExt();
        JsonObject headers = (JsonObject) (Object) data.getHeaders();
        // A null proto becomes "" so startsWith can be called safely.
        String proto = data.getProto() == null ? "" : data.getProto();
        DownloadTask task;
        // HLS takes precedence: a proto starting "m3u8", or a url containing ".m3u8", gives an
        // M3u8DownloadTask even when an audio or subtitle url is set.
        if (proto.startsWith("m3u8") || (url != null && url.contains(".m3u8"))) {
            task = new M3u8DownloadTask(url, headers, ext);
        } else if (!StringUtils.isEmpty(data.getAudioUrl()) || !StringUtils.isEmpty(data.getSubtitleUrl())) {
            task = createMerge(data, dir, ext, headers);
        } else if (data.getFragments() != null && data.getFragments().length > 0) {
            ArrayList parts = new ArrayList();
            for (String fragment : data.getFragments()) {
                DownloadSingleTask part = new DownloadSingleTask(fragment, ext, dir);
                part.setHeaders(headers);
                parts.add(part);
            }
            task = new MultiDownloadTask(parts);
        } else {
            // Used when none of the above apply; url may still be null here.
            DownloadSingleTask single = new DownloadSingleTask(url, ext, dir);
            single.setHeaders(headers);
            task = single;
        }
        return task;
    }

    /**
     * The video (weight 1 - 0.2 for an audio track - 0.1 for a subtitle), audio and subtitle are
     * downloaded by the merge's own executor and then joined by ffmpeg into MD5(url).ext.
     */
    public static MergeTask createMerge(HttpBeanAnalyzeResourceData data, File dir, String ext, JsonObject headers) {
        MergeTask merge = new MergeTask();
        merge.logTag2 = "merge-task";
        merge.tasks = new ArrayList();
        merge.finishedTasks = new ArrayList();
        merge.downloadedMap = new HashMap();
        merge.progressMap = new HashMap();
        merge.totalMap = new HashMap();
        // The merge's executor and its pool with MergeCallback are set up before any part is
        // added.
        merge.executor = new DownloadCallback(merge, 2);
        merge.executorPool = new ActivityPersonalCenterBinding();
        merge.executorPool.tag = "merge-executor";
        merge.executorPool.callback = new MergeCallback(merge);
        // Example: audio and subtitle together give 1 - 0.2 - 0.1, about 0.7 (float arithmetic);
        // audio alone gives 0.8.
        float ratio = 1.0f;
        // The video is always a part; "video" is passed where create passes the file extension.
        DownloadSingleTask video = new DownloadSingleTask(data.getUrl(), "video", dir);
        video.setHeaders(headers);
        merge.videoTask = video;
        merge.tasks.add(video);
        if (!StringUtils.isEmpty(data.getAudioUrl())) {
            DownloadSingleTask audio = new DownloadSingleTask(data.getAudioUrl(), "audio", dir);
            audio.setHeaders(headers);
            merge.audioTask = audio;
            merge.tasks.add(audio);
            ratio -= 0.2f;
        }
        if (!StringUtils.isEmpty(data.getSubtitleUrl())) {
            DownloadSingleTask subtitle = new DownloadSingleTask(data.getSubtitleUrl(), "srt", dir);
            merge.subtitleTask = subtitle;
            // Set only when a subtitle exists, together with its task.
            merge.burnSubtitles = true;
            merge.tasks.add(subtitle);
            ratio -= 0.1f;
        }
        merge.progressRatio = ratio;
        // With no folder given, the output goes beside the video part's file.
        File outDir = dir == null ? video.file.getParentFile() : dir;
        // Example: ext "mp4" gives the MD5 of the video url plus ".mp4". The same url therefore
        // gives the same name.
        merge.file = new File(outDir, EncryptUtils.encryptMD5ToString(data.getUrl()) + "." + ext);
        return merge;
    }
}
