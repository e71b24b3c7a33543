package app.download.list;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Locale;

import app.ads.CallbackDispatcher;
import binding.DownloadItemBinding;
import download.DownloadStateListener;
import download.DownloadTask;
import download.DownloadTaskListener;
import library.version.MultiCallback;

/**
 * One download row. The task shown here reports to the row's reporter (status text and progress),
 * its save result to the row's dialog, and a merge task its ffmpeg progress to mergeListener.
 */
public final class DownloadViewHolder extends RecyclerView.ViewHolder implements DownloadStateListener {
    public final DownloadItemBinding binding;
    public DownloadTask task;
    public final DownloadTaskListener reporter;
    public final CallbackDispatcher dialog;
    public final DownloadStateListener mergeListener;

    public DownloadViewHolder(DownloadItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.reporter = new MultiCallback(this, 0);
        this.dialog = new CallbackDispatcher(this, 0);
        this.mergeListener = this;
    }

    /**
     * progress is 0..1; bytes are shown as "1.50MB/3.00MB", or the bytes alone when the total is
     * unknown (0).
     */
    public final void updateProgress(float progress, long downloadedBytes, long contentLength) {
        ((LinearProgressIndicator) binding.progressIndicator).setProgress((int) (progress * 100));
        ((TextView) binding.progressText).setText(String.format(Locale.CHINA, "%.2f%%", progress * 100));
        String size = ConvertUtils.byte2FitMemorySize(downloadedBytes, 2);
        if (contentLength > 0) {
            size = size + "/" + ConvertUtils.byte2FitMemorySize(contentLength, 2);
        }
        ((TextView) binding.sizeText).setText(size);
    }

    /** The retry button only works for a failed task. */
    public final void setRetryEnabled(boolean enabled) {
        binding.retryButton.setEnabled(enabled);
    }

    @Override
    public final void onPauseChanged(boolean paused) {
    }

    @Override
    public final void onProgress(float progress) {
        // A merge reports 1.0 only once ffmpeg has succeeded.
        ((TextView) binding.statusText).setText(progress < 1f ? "合成中" : "下载成功");
        ((LinearProgressIndicator) binding.progressIndicator).setProgress((int) (progress * 100));
        ((TextView) binding.progressText).setText(String.format(Locale.CHINA, "%.2f%%", progress * 100));
    }

    @Override
    public final void onFinished() {
        // Called when the downloads are done, before the merge, and again after it; onProgress shows each step.
    }
}
