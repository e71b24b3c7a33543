/*
 * Runnable that turns one ffmpeg statistics sample into a whole-number percentage on the
 * activity's progress dialog, using the activity's length in seconds as the full scale.
 */
package tasks;

import com.arthenica.ffmpegkit.Statistics;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import java.util.Locale;

/**
 * Shows the burn-in export's progress (ffmpeg's output time against the video's length) on the
 * editor's loading popup.
 */
public final class StatisticsUiTask implements Runnable {
    public final EditSubtitleActivity activity;
    public final int kind;
    public final Statistics statistics;

    public StatisticsUiTask(EditSubtitleActivity activity, int kind, Statistics statistics) {
        this.activity = activity;
        this.kind = kind;
        this.statistics = statistics;
    }

    @Override
    public void run() {
        double durationMs = activity.durationSeconds * 1000.0d;
        // This also keeps the division below from running on a zero or negative length.
        if (activity.progressDialog == null || durationMs <= 0) {
            return;
        }
        // Example: 10 s gives 10000 ms; a time of 2500 gives 25.0, shown as "25%"; results outside
        // 0..100 are clamped.
        double percent = Math.min(100.0d, Math.max(0.0d, statistics.getTime() * 100.0d / durationMs));
        activity.progressDialog.setMessage(String.format(Locale.CHINA, "%.0f%%", percent));
    }
}
