/*
 * Ends work for a MergeTask. An FFmpeg completion posts a DispatchTask to DownloadUtils.handler.
 * An executor completion marks the task finished and, on success, starts the audio/video merge.
 */
package download;

import app.audio.DispatchTask;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

public final class MergeCallback implements ExecutorCallback, FFmpegSessionCompleteCallback {

    public final MergeTask mergeTask;

    public MergeCallback(MergeTask mergeTask) {
        this.mergeTask = mergeTask;
    }

    @Override
    public void onExecutorCompleted(boolean success) {
        MergeTask mergeTask = this.mergeTask;
        mergeTask.onFinished(success);
        if (success) {
            mergeTask.startMerge();
        }
    }

    @Override
    public void apply(FFmpegSession session) {
        MergeTask mergeTask = this.mergeTask;
        DownloadUtils.handler.post(new DispatchTask(mergeTask, 14, session));
    }
}
