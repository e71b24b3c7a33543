/*
 * Appends debug log lines to debug_log.txt in the app's external files directory. The static block
 * starts a background HandlerThread and opens the file once when the class loads. write then posts
 * each entry as a WriteLogTask to that thread's looper, so file output stays off the caller's
 * thread and entries run in the order they were posted. openLogFile can be called again to reopen
 * the file whenever writer is null.
 */
package com.torroro.rag.model.util;

import android.os.Handler;
import android.os.HandlerThread;

import app.media2.AppInitStore;

import task.WriteLogTask;

import app.context.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DebugLogWriter {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public static final HandlerThread logThread = new HandlerThread("WriteLogThread");
    /**
     * Stays null until openLogFile succeeds, and while it is null write drops every entry.
     */
    public static FileWriter writer;
    public static Handler handler;
    /**
     * Cleared on the first successful open, so the launch separator is written only once per
     * process.
     */
    public static boolean firstLaunch = true;

    static {
        logThread.start();
        openLogFile();
    }

    /**
     * 将字节为单位的size转成合适的单位
     */
    public static String formatSize(long sizeBytes) {

        int KB = 1024;//定义KB的计算常量

        // Divides by 1024 at most three times, so even very large values stay in GB. For example,
        // 1536 becomes 1.50KB, and 500 stays 500.00 with no unit.
        float suffix = sizeBytes;
        String unit = null;

        if (suffix >= KB) {
            suffix /= KB;
            unit = "KB";
            if (suffix >= KB) {
                suffix /= KB;
                unit = "MB";
                if (suffix >= KB) {
                    suffix /= KB;
                    unit = "GB";
                }
            }
        }
        // %.2f uses the default locale, so the decimal separator can differ between devices.
        StringBuilder sb = new StringBuilder(String.format("%.2f", suffix));
        if (unit != null) {
            sb.append(unit);
        }
        return sb.toString();
    }

    /**
     * 安卓端上传的日志文件命名规则：（前缀）android_log_(上传日志的时间戳（毫秒为单位）)_(用户id)，用户id为空时为null
     *
     * @return 返回按照上面规则拼出来的文件名
     */
    public static String createFileName() {
        var userId = AppInitStore.getUserId().isEmpty() ? "null" : AppInitStore.getUserId();
        return "android_log_" + System.currentTimeMillis() + "_" + userId;
    }

    public static void write(String t, String content) {
        if (writer == null) {
            return;
        }
        // The caller's thread id is captured here, before posting, because the task itself runs on
        // the log thread.
        int tid = android.os.Process.myTid();
        if (handler == null) {
            handler = new Handler(logThread.getLooper());
        }
        handler.post(new WriteLogTask(t, content, tid, 4));
    }

    public static void openLogFile() {
        if (writer != null) {
            return;
        }
        var file = new File(AppContextHolder.application.getExternalFilesDir(null), "debug_log.txt");
        if (file.length() > 10 * 1024 * 1024) { // 文件超过10MB
            file.delete();           // 直接删除大文件
        }
        FileWriter tempWriter = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            tempWriter = new FileWriter(file, true);
            if (firstLaunch) {
                firstLaunch = false;
                tempWriter.write("\n\n-------------------------------------------NEW LAUNCH-------------------------------------------\n\n");
                tempWriter.flush();
            }
            writer = tempWriter;
        } catch (Exception e) {
        }
    }
}
