/*
 * Android service that runs download requests on its own maximum-priority background thread.
 * onCreate starts that thread, builds the handler on its looper, gets the DownloadManager instance
 * and posts a notification with id 1 to run in the foreground. onStartCommand forwards each intent
 * to that handler as a message, and onDestroy disposes the subscription and stops the looper.
 */
package com.torroro.rag.view.main;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.appcompat.app.j_2;

import com.torroro.rag.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import notification.NotificationHelper;
import notification.NotificationBuilder;

import config.DownloadConfig;
import config.ConfigBuilder;

import download.DownloadManager;

import task.TaskCallback;
import task.ProgressListener;

public class DownloadService extends Service implements TaskCallback, ProgressListener {
	public j_2 handler;
	public Looper looper;
	public DownloadManager downloadManager;
	public final DownloadConfig config;
	public Disposable disposable;
	public int pendingCount = 0, finishedCount = 0;
	public final ArrayList pendingTasks = new ArrayList<>(), runningTasks = new ArrayList<>();

	/**
	 * config is final, so it is built here with enabled on and autoRetry off.
	 */
	public DownloadService() {
		ConfigBuilder builder = new ConfigBuilder();
		builder.enabled = true;
		builder.autoRetry = false;
		config = builder.build();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// A missing service_type gives 0, and a missing service_data gives null.
		int message = intent.getIntExtra("service_type", 0);
		String key = intent.getStringExtra("service_data");
		// Requests are dispatched to the background handler by type
		handler.sendMessage(handler.obtainMessage(message, key));
		return START_NOT_STICKY;
	}

	@Override
	public final void onCreate() {
		HandlerThread thread = new HandlerThread("ServiceThread");
		thread.setPriority(Thread.MAX_PRIORITY);
		// The thread must run before getLooper, which returns null for an unstarted thread.
		thread.start();
		looper = thread.getLooper();
		handler = new j_2(this, looper, 3);
		downloadManager = DownloadManager.getInstance(this);
		NotificationHelper helper = new NotificationHelper(this);
		NotificationBuilder builder = new NotificationBuilder(this, "download_channel");
		builder.addFlag(1 << 1);
		builder.addFlag(1 << 3);
		builder.notification.icon = R.mipmap.logo;
		builder.contentTitle = NotificationBuilder.limitLength("正在后台下载资源……");
		builder.category = "service";
		// The foreground calls reuse notification id 1, replacing the one just posted.
		helper.notify(null, 1, builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			android.support.v4.media.session.a_2.p(this, builder.build());
		else
			startForeground(1, builder.build());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		disposable.dispose();
		// quitSafely handles messages already due, drops later ones, then ends the thread.
		looper.quitSafely();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service is used only through start intents.
		return null;
	}
}
