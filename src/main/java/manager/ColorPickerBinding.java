package manager;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.download.DownloadService;

import java.util.ArrayList;
import java.util.List;

import download.DownloadServiceConnection;
import download.DownloadTask;
import download.TaskServiceConnection;

/**
 * Download manager: binds the download service and hands it the groups to download. The task
 * list is the service's executor list, so the download screen sees every task it runs.
 */
public final class ColorPickerBinding {
    public static volatile ColorPickerBinding instance;

    public Context context;
    public Object service;
    /** Used while no service is bound yet. */
    public final ArrayList tasks = new ArrayList();
    /** The download screen's list, told when a task is added. */
    public RecyclerView.Adapter adapter;

    public static ColorPickerBinding getInstance() {
        if (instance == null) {
            synchronized (ColorPickerBinding.class) {
                if (instance == null) {
                    instance = new ColorPickerBinding();
                }
            }
        }
        return instance;
    }

    public static ColorPickerBinding getInstance(Context context) {
        ColorPickerBinding manager = getInstance();
        if (manager.context == null) {
            manager.context = context.getApplicationContext();
        }
        return manager;
    }

    public final ArrayList getTasks() {
        return tasks;
    }

    /** The newest task comes first. */
    public final void addTask(DownloadTask task) {
        tasks.add(0, task);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** name is a group's file title (DownloadUtils.buildFileTitle), the label DownloadService keeps it under. */
    public final boolean hasTask(String name) {
        for (Object task : tasks) {
            if (name != null && name.equals(((DownloadTask) task).label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a download group named name. The service is started and bound; the connection
     * passes the group on once it is connected.
     */
    public final void startDownload(Context context, String name, List resourceDataList) {
        context = context.getApplicationContext();
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, new DownloadServiceConnection(this, name, resourceDataList, context), Context.BIND_AUTO_CREATE);
    }

    /**
     * Queues one prepared task on the service.
     */
    public final void addTask(Context context, DownloadTask task) {
        context = context.getApplicationContext();
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, new TaskServiceConnection(this, task), Context.BIND_AUTO_CREATE);
    }
}
