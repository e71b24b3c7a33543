/*
 * Writes text to android.util.Log, under the fixed tag or a caller's tag, shows short toasts, and
 * turns millisecond counts into clock text. Many methods are same-behaviour aliases of log, logTag
 * and show, so a change to one alias does not reach the others.
 */
package app.logging;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

/**
 * The app's log and message helpers: log lines under the app's tag, short toasts, and the small formatters the
 * screens share. The app's callers reach it under several package names; this one class serves them all.
 */
public final class Logger2 {
    public static final String TAG = "Rag";

    private Logger2() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", so a null still logs a line.
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logTagged(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logList(List<?> list) {
        // A null list throws NullPointerException here; an empty one logs nothing; each item
        // becomes its own Log.d line.
        for (Object item : list) {
            Log.d(TAG, String.valueOf(item));
        }
    }

    public static void dump(List<?> values) {
        logList(values);
    }

    public static void dump(Object[] values) {
        for (Object value : values) {
            Log.d(TAG, String.valueOf(value));
        }
    }

    public static void show(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, so call this and its aliases from the main
        // thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void toast(Context context, String message) {
        show(context, message);
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(int millis) {
        // Integer division drops leftover milliseconds: 3,725,999 ms gives 3725 s, hours 1,
        // minutes 62 % 60 = 2, seconds 5, so "1:02:05"; 125,000 ms gives "2:05". Locale.US keeps
        // ASCII digits whatever the device language.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds as mm:ss. */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped at 60 here: 3,725,000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static MediaType parseMediaType(String value) {
        // OkHttp's parse returns null for text that is not a well-formed media type.
        return MediaType.parse(value);
    }
}
