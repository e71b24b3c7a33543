/*
 * Turns one FFmpeg statistics sample into a merge progress fraction for the MergeTask's
 * mergeListener.
 */
package download;

import com.arthenica.ffmpegkit.Statistics;

public final class ProgressRunnable implements Runnable {

    public final MergeTask mergeTask;
    public final double duration;
    public final Statistics stats;

    public ProgressRunnable(MergeTask mergeTask, double d, Statistics statistics) {
        this.mergeTask = mergeTask;
        this.duration = d;
        this.stats = statistics;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MergeTask mergeTask = this.mergeTask;
        if (mergeTask.mergeListener != null) {
            double d = this.duration;
            // Without a known duration no progress is sent. E.g. 30000 ms of a 120 s duration
            // gives 30000 / 120000 = 0.25.
            if (d > 0.0d) {
                // statistics time is in milliseconds, duration in seconds; clamp to [0, 1]
                mergeTask.mergeListener.onProgress(Math.min(Math.max((float) (stats.getTime() / (d * 1000.0d)), 0.0f), 1.0f));
            }
        }
    }
}
