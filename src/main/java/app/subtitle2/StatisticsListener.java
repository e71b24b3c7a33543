/*
 * Receives FFmpegKit statistics callbacks and hands each one, with the activity, to a
 * StatisticsUiTask of type 13. ThreadUtils runs that task on the UI thread, so the activity's
 * views are touched only there.
 */
package app.subtitle2;

import tasks.StatisticsUiTask;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;
import com.blankj.utilcode.util.ThreadUtils;

public final class StatisticsListener implements StatisticsCallback, StatisticsSink {
    public final EditSubtitleActivity activity;

    @Override // com.arthenica.ffmpegkit.StatisticsCallback
    public void apply(Statistics statistics) {
        ThreadUtils.runOnUiThread(new StatisticsUiTask(this.activity, 13, statistics));
    }

    public StatisticsListener(EditSubtitleActivity editSubtitleActivity) {
        this.activity = editSubtitleActivity;
    }
}
