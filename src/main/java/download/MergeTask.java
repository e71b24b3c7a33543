/*
 * Downloads a video with an optional separate audio track and subtitle, then joins them into file
 * with FFmpeg. start hands each unfinished sub-task to executorPool with the executor listener.
 * Once nothing is left, onFinished runs first and startMerge follows. startMerge probes the video
 * duration, builds the FFmpeg arguments and runs them asynchronously, with merge progress going to
 * mergeListener. Per-sub-task progress, downloaded bytes and totals are kept in three maps, which
 * aggregateProgress sums into this task's own progress.
 */
package download;

import app.subtitle.DownloadCallback;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
import com.blankj.utilcode.util.StringUtils;

import executor.ActivityPersonalCenterBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import app.logging.Logger2;

public final class MergeTask extends DownloadTask {

    public DownloadTask videoTask;
    public DownloadTask audioTask;
    public DownloadSingleTask subtitleTask;

    public DownloadCallback executor;
    public DownloadStateListener mergeListener;
    public ArrayList tasks;
    public ArrayList finishedTasks;
    public ActivityPersonalCenterBinding executorPool;

    public HashMap downloadedMap;
    public HashMap progressMap;
    public HashMap totalMap;

    public boolean unknownLength;
    public boolean burnSubtitles;
    public float progressRatio;
    public String logTag2;

    /**
     * Plain sums, e.g. progress entries 0.4 and 0.6 give 1.0. The total is reported as 0 when
     * unknownLength is set.
     */
    public static void aggregateProgress(MergeTask mergeTask) {
        float aggregatedProgress = 0.0f;
        for (Float f : (Collection<Float>) mergeTask.progressMap.values()) {
            aggregatedProgress += f;
        }

        long aggregatedDownloaded = 0L;
        for (Long l : (Collection<Long>) mergeTask.downloadedMap.values()) {
            aggregatedDownloaded += l;
        }

        long aggregatedTotal = 0L;
        for (Long l : (Collection<Long>) mergeTask.totalMap.values()) {
            aggregatedTotal += l;
        }

        mergeTask.updateProgress(aggregatedProgress, aggregatedDownloaded,
                mergeTask.unknownLength ? 0L : aggregatedTotal);
    }

    @Override
    public final void deleteFiles() {
        videoTask.deleteFiles();
        DownloadTask downloadTask2 = this.audioTask;
        if (downloadTask2 != null) {
            downloadTask2.deleteFiles();
        }
        DownloadSingleTask downloadSingleTask = this.subtitleTask;
        if (downloadSingleTask != null) {
            downloadSingleTask.deleteFiles();
        }
        // file is the merged output; each sub-task's files are removed through its own deleteFiles
        // first.
        this.file.delete();
    }

    @Override
    public final void start() {
        String str = this.logTag2;
        Logger2.logWithTag(str, "start download normal media task");
        Iterator it = tasks.iterator();
        boolean isEmpty = true;
        while (it.hasNext()) {
            DownloadTask downloadTask = (DownloadTask) it.next();
            // Sub-tasks in finishedTasks are skipped, so a restart downloads only what is still
            // missing.
            if (finishedTasks.contains(downloadTask)) {
                Logger2.logWithTag(str, downloadTask.logTag.concat(" has finished, skip it"));
            } else {
                Logger2.logWithTag(str, downloadTask.logTag.concat(" add to executor"));
                DownloadCallback downloadCallback = this.executor;
                if (downloadCallback != null) {
                    // The shared executor listener replaces a sub-task's reporter only when it is
                    // set.
                    downloadTask.reporter = downloadCallback;
                }
                executorPool.addTask(downloadTask);
                isEmpty = false;
            }
        }
        // With nothing left to download, the task finishes and the merge starts immediately.
        if (isEmpty) {
            Logger2.logWithTag(str, "no task to start, finish directly");
            onFinished(true);
            startMerge();
        }
    }

    public final void startMerge() {
        Logger2.logWithTag(this.logTag2, "处理音视频合成");
        DownloadTask downloadTask = this.videoTask;
        MediaInformation mediaInformation = FFprobeKit.getMediaInformation(downloadTask.file.getAbsolutePath()).getMediaInformation();
        double d = 0.0d;
        // The duration stays 0 when probing returns nothing; ProgressRunnable then sends no merge
        // progress.
        if (mediaInformation != null && !StringUtils.isEmpty(mediaInformation.getDuration())) {
            d = Double.parseDouble(mediaInformation.getDuration());
        }
        // Example without burning: -i video -i audio -c copy -map 0:v -map 1:a -y output.
        ArrayList arrayList = new ArrayList();
        arrayList.add("-i");
        arrayList.add(downloadTask.file.getPath());
        DownloadTask downloadTask2 = this.audioTask;
        if (downloadTask2 != null) {
            arrayList.add("-i");
            arrayList.add(downloadTask2.file.getPath());
        }
        DownloadSingleTask downloadSingleTask = this.subtitleTask;
        // Without burning, all streams are copied and the subtitle file is left out of the
        // command.
        if (downloadSingleTask == null || !burnSubtitles) {
            arrayList.add("-c");
            arrayList.add("copy");
        } else {
            // burning subtitles requires re-encoding the video stream
            arrayList.add("-c:a");
            arrayList.add("copy");
            arrayList.add("-c:v");
            arrayList.add("libx264");
            arrayList.add("-vf");
            arrayList.add("subtitles=" + downloadSingleTask.file.getPath() + ":force_style='Alignment=2'");
        }
        // With a second input, the video is taken from the first input and the audio from the
        // second.
        if (downloadTask2 != null) {
            arrayList.add("-map");
            arrayList.add("0:v");
            arrayList.add("-map");
            arrayList.add("1:a");
        }
        // -y overwrites an existing output file.
        arrayList.add("-y");
        arrayList.add(this.file.getPath());
        DownloadStateListener downloadStateListener = this.mergeListener;
        if (downloadStateListener != null) {
            // mergeListener.onFinished fires before FFmpeg starts, so it marks the end of
            // downloading, not of the merge.
            downloadStateListener.onFinished();
        }
        Logger2.logList(arrayList);
        // Runs asynchronously. MergeCallback receives the session at the end, and ProgressCallback
        // receives statistics along the way.
        FFmpegKit.executeWithArgumentsAsync((String[]) arrayList.toArray(new String[0]), new MergeCallback(this),
                null, new ProgressCallback(this, d));
    }
}
