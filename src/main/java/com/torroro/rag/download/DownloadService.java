/*
 * A foreground service that downloads a group of resources. startDownload turns one resource into
 * a single task in the download folder, or several into a MultiDownloadTask inside a new
 * timestamp-named subfolder. It then labels the task, registers it with ColorPickerBinding and
 * runs it on taskQueue. onCreate sets up the "download_channel" channel and the ongoing
 * notification that keeps the service in the foreground. Clients reach it through the binder
 * returned by onBind.
 */
package com.torroro.rag.download;

import executor.ActivityPersonalCenterBinding;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.blankj.utilcode.util.TimeUtils;

import im.crisp.client.internal.ui2.AudioNotificationHelper;

import manager.ColorPickerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.factory.DownloadTaskFactory;

import download.DownloadBinder;
import download.DownloadTask;
import download.DownloadUtils;
import download.MultiDownloadTask;

public class DownloadService extends Service {

    /**
     * Holds this service, so bound clients can call startDownload.
     */
    private final DownloadBinder binder = new DownloadBinder(this);
    /**
     * Shared executor; every group runs through this one instance.
     */
    public final ActivityPersonalCenterBinding taskQueue = new ActivityPersonalCenterBinding();

    /**
     * @param groupId 任务组id
     * @param task 任务组
     */
    public final void startDownload(String groupId, List<HttpBeanAnalyzeResourceData> task) {
        DownloadTask downloadTask;
        // An empty list falls to the else branch and yields an empty MultiDownloadTask with an
        // empty folder.
        if (task.size() == 1) {
            downloadTask = DownloadTaskFactory.create(
                task.get(0), DownloadUtils.getDownloadDir()
            );
        } else {
            // The current time in milliseconds names the folder, so each group gets its own
            // directory unless two start in the same millisecond.
            String valueOf = "" + TimeUtils.getNowMills();
            File downloadFolder = new File(DownloadUtils.getDownloadDir(), valueOf);
            // mkdirs returns false for an existing folder, and the result is not checked.
            downloadFolder.mkdirs();
            ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
            for (HttpBeanAnalyzeResourceData httpBeanAnalyzeResourceData : task) {
                downloadTasks.add(DownloadTaskFactory.create(httpBeanAnalyzeResourceData, downloadFolder));
            }
            downloadTask = new MultiDownloadTask(downloadTasks);
        }
        // These fields are set before the task is registered or run, so listeners see the label
        // and group id.
        downloadTask.groupTag = groupId;
        downloadTask.label = DownloadUtils.buildFileTitle(groupId, task);
        downloadTask.dialog = DownloadUtils.createListener(groupId, task);
        downloadTask.showDialog = true;
        downloadTask.logTag = "main-task";
        // Registered with the ColorPickerBinding singleton before execution starts.
        ColorPickerBinding.getInstance().addTask(downloadTask);
        ActivityPersonalCenterBinding activityPersonalCenterBinding = this.taskQueue;
        // The tag is rewritten on the shared executor on every call.
        activityPersonalCenterBinding.tag = "main-executor";
        activityPersonalCenterBinding.execute(downloadTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns the same binder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shares its id with the channel made in MyApplication; this call updates its name and
        // description.
        NotificationChannel notificationChannel = new NotificationChannel(
            "download_channel",
            getString(R.string.download_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        );
        notificationChannel.setDescription("水印抹布下载服务");
        getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "download_channel");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_trans);
        notificationBuilder.setContentTitle("水印抹布下载服务");
        notificationBuilder.setCategory("service");
        // From API 29, the foreground start goes through AudioNotificationHelper; older versions
        // call startForeground directly.
        if (Build.VERSION.SDK_INT >= 29) {
            AudioNotificationHelper.startForegroundNotification(this, notificationBuilder.build());
        } else {
            // The notification id 1 identifies the ongoing service notification.
            startForeground(1, notificationBuilder.build());
        }
    }
}
