package androidx.core.view;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.mine.member.VipCenterLauncher;

import app.ads.adapter.ResultCallback;

import download.DownloadTask;
import download.DownloadTaskListener;
import download.M3u8DownloadTask;
import download.M3u8Fetcher;

import java.util.ArrayList;

import app.logging.Logger2;

/**
 * Callbacks chosen by kind. 17: the segment listener of an M3u8DownloadTask; its progress is the
 * task's, and when every segment is down the segments are joined by ffmpeg into the task's file.
 * 6: the VIP-discount query of a VipCenterLauncher; an offered discount opens the discount page.
 */
public final class z_2 implements DownloadTaskListener, ResultCallback {
    public final Object target;
    public final int kind;

    public z_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onTaskCompleted(DownloadTask segments) {
        M3u8DownloadTask task = (M3u8DownloadTask) target;
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add("-allowed_extensions");
        arguments.add("ALL");
        arguments.add("-i");
        arguments.add(task.m3u8Info.playlistFile.getAbsolutePath());
        arguments.add("-c");
        arguments.add("copy");
        arguments.add("-y");
        arguments.add(task.file.getAbsolutePath());
        Logger2.logList(arguments);
        FFmpegKit.executeWithArgumentsAsync(arguments.toArray(new String[0]), new M3u8Fetcher(task));
    }

    @Override
    public final void onTaskProgress(DownloadTask segments, float progress, long progressBytes, long totalBytes) {
        ((M3u8DownloadTask) target).updateProgress(progress, progressBytes, totalBytes);
    }

    @Override
    public final void onTaskStarted() {
    }

    @Override
    public final void onTaskFailed() {
        ((M3u8DownloadTask) target).notifyResult(false);
    }

    @Override
    public final void onSuccess(HttpBean response) {
        String data = response.getDataJson();
        VipCenterLauncher.launchPage((VipCenterLauncher) target, data != null && !data.isEmpty() && !"null".equals(data));
    }

    @Override
    public final void onFailure(HttpBean error) {
        VipCenterLauncher.launchPage((VipCenterLauncher) target, false);
    }
}
