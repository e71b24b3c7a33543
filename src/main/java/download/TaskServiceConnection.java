/*
 * Once bound, stores the DownloadService on the shared manager and queues the given task on the
 * service's taskQueue; disconnection clears the stored service.
 */
package download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torroro.rag.download.DownloadService;

import manager.ColorPickerBinding;

public final class TaskServiceConnection implements ServiceConnection {

    public final ColorPickerBinding manager;
    public final DownloadTask task;

    public TaskServiceConnection(ColorPickerBinding manager, DownloadTask downloadTask) {
        this.manager = manager;
        this.task = downloadTask;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast requires the binder to be a DownloadBinder holding a direct service reference.
        DownloadService service = ((DownloadBinder) iBinder).service;
        this.manager.service = service;
        service.taskQueue.addTask(this.task);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.manager.service = null;
    }
}
