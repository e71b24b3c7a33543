/*
 * Each row button gets its own consumer that holds the adapter and the row's position. A click
 * reads the task at that position from the adapter's items, then retries it or copies its link.
 */
package app.download.list;

import android.content.ClipData;

import io.reactivex.rxjava3.functions.Consumer;

import app.logging.Logger2;
import download.DownloadSingleTask;
import download.DownloadTask;
import download.M3u8DownloadTask;

/**
 * Row buttons of the download list, by mode. 0: retry a failed task in its executor; 1: copy the
 * task's link (or its title) to the clipboard.
 */
public final class TaskClickConsumer implements Consumer {
    public final DownloadTaskAdapter adapter;
    public final int position;
    public final int mode;

    public TaskClickConsumer(DownloadTaskAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void accept(Object click) {
        // The position is fixed when the consumer is made, so the task is looked up by that index
        // at click time.
        DownloadTask task = (DownloadTask) adapter.items.get(position);
        switch (mode) {
            case 0:
                // Only a task in state 3 that has a group is requeued. Its state goes back to 0
                // before addTask, and then the row is redrawn.
                if (task.state == 3 && task.taskGroup != null) {
                    task.state = 0;
                    task.taskGroup.addTask(task);
                    adapter.notifyItemChanged(position);
                }
                return;
            default:
                // Picks the first available link: a single task's url, then an HLS task's url,
                // else the group tag.
                String link = task instanceof DownloadSingleTask ? ((DownloadSingleTask) task).url
                        : task instanceof M3u8DownloadTask ? ((M3u8DownloadTask) task).url : task.groupTag;
                adapter.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", link));
                Logger2.showToast(adapter.activity, "已复制");
        }
    }
}
