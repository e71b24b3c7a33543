package com.torroro.rag.download;

import app.binding.ActivityPersonalCenterBinding;

import app.notification.NotificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.blankj.utilcode.util.TimeUtils;

import im.crisp.client.internal.ui2.r_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.factory.DownloadTaskFactory;

import download.DownloadBinder;
import download.DownloadTask;
import download.DownloadUtils;
import download.MultiDownloadTask;

public class DownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder(this);
    private final ActivityPersonalCenterBinding taskQueue = new ActivityPersonalCenterBinding();

    /**
     * @param groupId 任务组id
     * @param task 任务组
     */
    public final void startDownload(String groupId, List<HttpBeanAnalyzeResourceData> task) {
        DownloadTask downloadTask;
        if (task.size() == 1) {
            downloadTask = DownloadTaskFactory.create(
                task.get(0), DownloadUtils.getDownloadDir()
            );
        } else {
            String valueOf = "" + TimeUtils.getNowMills();
            File downloadFolder = new File(DownloadUtils.getDownloadDir(), valueOf);
            downloadFolder.mkdirs();
            ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
            for (HttpBeanAnalyzeResourceData httpBeanAnalyzeResourceData : task) {
                downloadTasks.add(DownloadTaskFactory.create(httpBeanAnalyzeResourceData, downloadFolder));
            }
            downloadTask = new MultiDownloadTask(downloadTasks);
        }
        downloadTask.id = groupId;
        downloadTask.listener = DownloadUtils.createListener(groupId, task);
        downloadTask.enabled = true;
        downloadTask.tag = "main-task";
        ActivityPersonalCenterBinding activityPersonalCenterBinding = this.taskQueue;
        activityPersonalCenterBinding.name = "main-executor";
        activityPersonalCenterBinding.execute(downloadTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationChannel notificationChannel = new NotificationChannel(
            "download_channel",
            getString(R.string.download_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        );
        notificationChannel.setDescription("水印抹布下载服务");
        getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "download_channel");
        notificationBuilder.setFlag(2, true);
        notificationBuilder.setFlag(8, true);
        notificationBuilder.notification.icon = R.drawable.ic_launcher_trans;
        notificationBuilder.contentTitle = NotificationBuilder.limitLength("水印抹布下载服务");
        notificationBuilder.category = "service";
        if (Build.VERSION.SDK_INT >= 29) {
            r_2.r(this, notificationBuilder.build());
        } else {
            startForeground(1, notificationBuilder.build());
        }
    }
}
