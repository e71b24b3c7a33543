/*
 * Static shared state and helpers for downloads: the application and handler set from outside, a
 * small thread pool, group file titles and the default download folder.
 */
package download;

import android.os.Environment;
import android.os.Handler;

import com.torroro.rag.MyApplication;

import app.ads.CallbackDispatcher;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class DownloadUtils {
    public static MyApplication app;
    public static Handler handler;
    /**
     * The single item's title is appended only when the list holds exactly one entry. For example,
     * "Show" plus "Ep1" gives "ShowEp1", while two or more entries keep mainTitle as it is. A null
     * list throws.
     */
    public static String buildFileTitle(String mainTitle, List<HttpBeanAnalyzeResourceData> resourceDataList) {
        if (resourceDataList.size() == 1){
            mainTitle = mainTitle + resourceDataList.get(0).getItemTitle();
        }
        return mainTitle;
    }

    /**
     * The save-result listener of a download group: it tells the user where the group's files
     * were saved.
     */
    public static CallbackDispatcher createListener(String groupId, List<HttpBeanAnalyzeResourceData> resourceDataList) {
        return new CallbackDispatcher(buildFileTitle(groupId, resourceDataList), 0);
    }

    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads beyond the core only
     * when the queue refuses a task, so this pool runs on one thread.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());

    public static File getDownloadDir() {
        // app must be set before this is called. getExternalFilesDir can return null when shared
        // storage is unavailable.
        return app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
