/*
 * Service connection that stores the bound DownloadService on the shared manager and starts
 * downloading the given url and task list. If the manager already holds a task with the same built
 * title, it starts nothing. Disconnection clears the manager's service reference.
 */
package download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torroro.rag.download.DownloadService;

import manager.ColorPickerBinding;

import app.logging.Logger2;

import java.util.List;

public final class DownloadServiceConnection implements ServiceConnection {
    public final ColorPickerBinding manager;
    public final Context context;

    public DownloadServiceConnection(ColorPickerBinding manager, String str, List list, Context context) {
        this.manager = manager;
        this.url = str;
        this.tasks = list;
        this.context = context;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.manager.service = null;
    }

    public final String url;
    public final List tasks;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast assumes the binder is a DownloadBinder, which holds a direct service reference.
        this.manager.service = ((DownloadBinder) iBinder).service;
        String url = this.url;
        List tasks = this.tasks;
        // The title built from url and tasks identifies the download; a match logs the url, shows
        // a toast and skips the download.
        if (this.manager.hasTask(DownloadUtils.buildFileTitle(url, tasks))) {
            Logger2.log("DownloadService the link exist: " + url);
            Logger2.showToast(this.context, "任务已经存在");
            return;
        }
        DownloadService downloadService = (DownloadService) this.manager.service;
        downloadService.startDownload(url, tasks);
    }
}
