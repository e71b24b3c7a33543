package com.torroro.rag.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.torroro.rag.view.main.MainActivity;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** What the home-tool tests share: the device's media store, clips made with ffmpeg, the way from the Home card to a tool. */
final class ToolsTestSupport {
    private ToolsTestSupport() {
    }

    /** The device's MediaStore ("media" authority): each inserted row gets a file that the app writes through openOutputStream. */
    public static class Gallery extends ContentProvider {
        static final List<File> files = new ArrayList<>();
        static final List<String> paths = new ArrayList<>();
        static final Map<Uri, File> byUri = new ConcurrentHashMap<>();
        static File dir;
        private long nextId = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, nextId++);
            File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            byUri.put(row, file);
            files.add(file);
            paths.add(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(byUri.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    static void installGallery(File dir) {
        Gallery.dir = dir;
        Gallery.files.clear();
        Gallery.paths.clear();
        Gallery.byUri.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** The one file saved to the gallery. */
    static File savedFile() {
        if (Gallery.files.size() != 1) {
            throw new AssertionError("expected one gallery item, got " + Gallery.files);
        }
        return Gallery.files.get(0);
    }

    static String savedRelativePath() {
        return Gallery.paths.get(0);
    }

    /** A clip made by ffmpeg's lavfi test sources: testsrc picture, and a sine tone when withSound. */
    static File makeVideo(File dir, String name, int seconds, boolean withSound) throws Exception {
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=320x240:rate=25"));
        if (withSound) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", out.getPath()));
        run(cmd);
        return out;
    }

    static LocalMedia media(File file, String mime, int width, int height, long durationMs) {
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), mime);
        media.setRealPath(file.getAbsolutePath());
        media.setWidth(width);
        media.setHeight(height);
        media.setDuration(durationMs);
        return media;
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Before each tool test: no pick left over from another test, the backend up. */
    static void before() {
        EventBus.getDefault().removeAllStickyEvents();
        BackendServer.start();
    }

    /** After each tool test: the backend down, the screens it started closed. */
    static void after() {
        BackendServer.stop();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Starts the screen the app asked for (create, start: the sticky clip arrives, resume). */
    static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * The user's way to a tool: the main screen's Home card opens the picker, the picked item comes back to the app
     * (PictureSelector's result listener), which starts the tool's screen; returns that screen's intent.
     */
    static Intent pickFromCard(int card, LocalMedia media) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // PictureSelector opens no picker within 600 ms of the last (DoubleUtils): a fresh process's last time
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(card).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        if (picker == null) {
            throw new AssertionError("the card opened no picker");
        }
        // The device's media retriever reads the item's tracks (Robolectric's answers what it is told)
        if (media.getMimeType().startsWith("video") && !probe(new File(media.getRealPath()), "stream=codec_type", "a").isEmpty()) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(main, Uri.parse(media.getPath())),
                    MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** ffprobe's answer for one entry list, e.g. "format=duration" or "stream=codec_name,width,height". */
    static String probe(File file, String entries, String streams) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        if (streams != null) {
            cmd.addAll(Arrays.asList("-select_streams", streams));
        }
        cmd.addAll(Arrays.asList("-show_entries", entries, "-of", "default=noprint_wrappers=1:nokey=1", file.getPath()));
        return run(cmd).trim();
    }

    static String run(List<String> cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        }
        if (process.waitFor() != 0) {
            throw new AssertionError(cmd + " failed: " + out);
        }
        return out.toString();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
