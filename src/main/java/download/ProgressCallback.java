/*
 * Receives FFmpeg merge statistics and posts each sample to DownloadUtils.handler as a
 * ProgressRunnable, together with the probed duration.
 */
package download;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

public final class ProgressCallback implements StatisticsCallback {

    public final MergeTask mergeTask;
    /**
     * Duration in seconds, 0 when probing returned none.
     */
    public final double durationSeconds;

    public ProgressCallback(MergeTask mergeTask, double d) {
        this.mergeTask = mergeTask;
        this.durationSeconds = d;
    }

    @Override
    public final void apply(Statistics statistics) {
        MergeTask mergeTask = this.mergeTask;
        DownloadUtils.handler.post(new ProgressRunnable(mergeTask, durationSeconds, statistics));
    }
}
