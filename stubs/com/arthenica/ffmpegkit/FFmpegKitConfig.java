// Stand-in for com.arthenica.ffmpegkit.FFmpegKitConfig (FFmpegKit is not served): command parsing, the async
// executor, the font directories and the SAF helper. Debian's ffmpeg reads plain paths, so a file (or
// scheme-less) Uri is handed on as its path and a content Uri is copied into the cache folder first.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class FFmpegKitConfig {
    static final ExecutorService asyncExecutor = Executors.newFixedThreadPool(10, runnable -> {
        Thread thread = new Thread(runnable, "ffmpegkit-async");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger SAF_ID = new AtomicInteger();
    private static final List<String> fontDirectories = new ArrayList<>();

    private FFmpegKitConfig() {
    }

    /**
     * The context and fontNameMapping are ignored and the list is only stored, whereas FFmpegKit
     * writes a fontconfig file from them so that ffmpeg can find the fonts.
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList, Map<String, String> fontNameMapping) {
        synchronized (fontDirectories) {
            fontDirectories.clear();
            fontDirectories.addAll(fontDirectoryList);
        }
    }

    public static String getSafParameterForRead(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // The content is copied once at call time, so ffmpeg never sees later changes to the
        // source; FFmpegKit instead hands ffmpeg an open descriptor to read from directly.
        File copy = new File(context.getCacheDir(), "saf_" + SAF_ID.incrementAndGet() + (extension == null ? "" : "." + extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            android.util.Log.e("ffmpeg-kit", "getSafParameterForRead: " + uri, e);
            return null;
        }
        return copy.getAbsolutePath();
    }

    /** Splits a command line as FFmpegKit does: on spaces, keeping '...' and "..." groups whole. */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            char previous = i > 0 ? command.charAt(i - 1) : 0;
            if (c == ' ' && !inSingle && !inDouble) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else if (c == '\'' && previous != '\\' && !inDouble) {
                inSingle = !inSingle;
            } else if (c == '"' && previous != '\\' && !inSingle) {
                inDouble = !inDouble;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        return String.join(" ", arguments);
    }
}
