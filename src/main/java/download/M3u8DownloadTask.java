/*
 * Downloads an HLS (m3u8) stream. The constructor prepares a new working directory, the output
 * file and an unparsed playlist. When needed, start fetches and parses the playlist in the
 * background through M3u8Fetcher. startSegments then downloads each listed segment as a
 * DownloadSingleTask inside one MultiDownloadTask whose events go to callback. notifyResult closes
 * the task with onFinished followed by handleCompletion. The owner headers are sent with the
 * playlist request and with every segment request.
 */
package download;

import com.google.gson.JsonObject;

import androidx.core.view.z_2;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.tools.ExportActionConsumer;

import files.FileNames;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import media.M3u8Playlist;

public final class M3u8DownloadTask extends DownloadTask {

    public final String url;
    public M3u8Playlist m3u8Info;
    public MultiDownloadTask multiTask;
    public final z_2 callback;
    public final JsonObject owner;
    public final String extension;
    public File taskDir;

    public M3u8DownloadTask(String url, JsonObject map, String str) {
        // prepareFiles runs here, so taskDir, file and m3u8Info are set before start.
        this.callback = new z_2(this, 17);
        this.owner = map;
        this.url = url;
        this.extension = str;
        prepareFiles();
    }

    @Override
    public final void deleteFiles() {
        if (taskDir.exists() && taskDir.isDirectory()) {
            // Deletes the directory's direct entries and then the directory itself; if listing
            // fails, nothing is deleted.
            File[] files = taskDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
                taskDir.delete();
            }
        }
    }

    @Override
    public final void start() {
        // start reuses the working directory and playlist state prepared in the constructor.
        if (m3u8Info == null) {
            prepareFiles();
        }
        // A parsed playlist goes straight to the segments. Otherwise M3u8Fetcher runs on an io
        // thread, and ExportActionConsumer receives its result on the main thread.
        if (m3u8Info.parsed) {
            startSegments();
        } else {
            Observable.create(new M3u8Fetcher(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ExportActionConsumer(this, 19)).isDisposed();
        }
    }

    public final void prepareFiles() {
        String str = this.url;
        String encryptMD5ToString = EncryptUtils.encryptMD5ToString(str);
        File downloadDir = DownloadUtils.getDownloadDir();
        // The directory is named by the current time in milliseconds, so a later call normally
        // gets a new directory; a directory that already exists under that name is emptied first.
        this.taskDir = new File(downloadDir, "" + TimeUtils.getNowMills());
        if (taskDir.exists()) {
            deleteFiles();
        }
        taskDir.mkdirs();
        // The output name is the url's MD5 hex plus the extension, so one url always maps to the
        // same file name.
        file = new File(taskDir, encryptMD5ToString + "." + this.extension);
        M3u8Playlist playlist = new M3u8Playlist();
        playlist.content = new StringBuilder();
        playlist.url = str;
        playlist.headers = owner;
        playlist.playlistFile = new File(taskDir, FileNames.forExtension("m3u8"));
        playlist.keyFile = new File(taskDir, FileNames.forExtension("key"));
        playlist.parsed = false;
        m3u8Info = playlist;
    }

    /**
     * The end of the task: success once the segments were joined into file, failure when the
     * playlist, a segment or the join failed.
     */
    public final void notifyResult(boolean success) {
        onFinished(success);
        handleCompletion(success);
    }

    public final void startSegments() {
        // A repeated call restarts the existing group, whose start skips finished segments,
        // instead of building a new one.
        if (multiTask != null) {
            multiTask.startTask();
            return;
        }
        ArrayList arrayList = new ArrayList();
        // Expects parse to have stored a String array in segments; each segment task gets the m4s
        // extension and is saved in taskDir.
        for (String url : (String[]) m3u8Info.segments) {
            DownloadSingleTask task = new DownloadSingleTask(url, "m4s", taskDir);
            task.setHeaders(this.owner);
            arrayList.add(task);
        }
        multiTask = new MultiDownloadTask(arrayList);
        if (this.callback != null) {
            // Replaces the group's default listener, so the group's events are sent to callback.
            multiTask.reporter = this.callback;
        }
        multiTask.startTask();
    }
}
