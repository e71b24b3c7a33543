package com.torroro.rag.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;
import com.torroro.rag.view.main.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torroro.rag.MyApplication;
import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.material.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.State;
import download.DownloadSingleTask;
import download.DownloadTask;
import manager.ColorPickerBinding;

/** Job 16: a link's resources run in DownloadActivity through the download service into the gallery. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {
    private HttpServer server;
    private File media;
    private final AtomicInteger failures = new AtomicInteger();
    private final AtomicInteger rangeRequests = new AtomicInteger();
    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        media = Files.createTempDirectory("media").toFile();
        // A 2 s clip, and the same clip as an HLS playlist with 1 s segments, made by ffmpeg.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=10", "-pix_fmt", "yuv420p", "-c:v", "libx264", "clip.mp4");
        ffmpeg("-i", "clip.mp4", "-c", "copy", "-f", "hls", "-hls_time", "1", "-hls_list_size", "0", "index.m3u8");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), () -> gallery);
        ColorPickerBinding.getInstance().tasks.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 2];
        command[0] = "ffmpeg";
        command[1] = "-y";
        System.arraycopy(args, 0, command, 2, args.length);
        assertEquals(0, new ProcessBuilder(command).directory(media).redirectErrorStream(true)
                .redirectOutput(new File(media, "ffmpeg.log")).start().waitFor());
    }

    /** Serves the media folder with Range support; /flaky/ answers 500 once. */
    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/flaky/") && failures.getAndIncrement() == 0) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(new File(media, path.substring(path.lastIndexOf('/') + 1)).toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0, end = bytes.length - 1;
        if (range != null) {
            rangeRequests.incrementAndGet();
            String[] parts = range.substring("bytes=".length()).split("-", -1);
            start = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(parts[1]));
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        }
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, start, end - start + 1);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static HttpBeanAnalyzeResourceData resource(String url, String proto) {
        HttpBeanAnalyzeResourceData data = new HttpBeanAnalyzeResourceData();
        data.setUrl(url);
        data.setExt("mp4");
        data.setProto(proto);
        data.setItemTitle("");
        return data;
    }

    /** As MainActivity.startDownload: the group is stored in the application, then DownloadActivity runs it. */
    private DownloadTask download(HttpBeanAnalyzeResourceData data) throws Exception {
        MyApplication.getInstance().setDownload("clip", Collections.singletonList(data));
        return awaitDownload(Robolectric.buildActivity(DownloadActivity.class));
    }

    private DownloadTask awaitDownload(ActivityController<DownloadActivity> controller) throws Exception {
        controller.setup();
        RecyclerView list = controller.get().findViewById(R.id.download_list);
        long deadline = System.currentTimeMillis() + 60000;
        DownloadTask task = null;
        // Done when the row's task has finished and the album copy was reported.
        ShadowToast.reset();
        while (System.currentTimeMillis() < deadline && (task == null || task.state < 2 || !"已保存到相册".equals(ShadowToast.getTextOfLatestToast()))) {
            shadowOf(Looper.getMainLooper()).idle();
            task = ColorPickerBinding.getInstance().tasks.isEmpty() ? null : (DownloadTask) ColorPickerBinding.getInstance().tasks.get(0);
            if (task != null && task.state == 3) {
                break;
            }
            Thread.sleep(50);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.getChildAt(0).findViewById(R.id.item_download_status);
        TextView percent = list.getChildAt(0).findViewById(R.id.item_download_percent);
        assertEquals("下载成功", status.getText().toString());
        assertEquals("100.00%", percent.getText().toString());
        return task;
    }

    @Test
    public void linkPastedOnMaterialTabIsAnalysedThenDownloaded() throws Exception {
        BackendServer.start();
        try {
            State.Account account = State.addAccount("13800000002", "secret");
            MMKV.defaultMMKV().encode("token", State.login(account));
            MMKV.defaultMMKV().encode("userId", String.valueOf(account.id));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_material);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) main.findViewById(R.id.material_link)).setText(" " + url("/clip.mp4") + " ");
            main.findViewById(R.id.material_parse).performClick();
            Intent next = null;
            long deadline = System.currentTimeMillis() + 20000;
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(main).getNextStartedActivity();
                Thread.sleep(20);
            }
            // The backend's analysis of the link was handed on to the download screen.
            assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(url("/clip.mp4"), MyApplication.getInstance().download.getLink());
            DownloadTask task = awaitDownload(Robolectric.buildActivity(DownloadActivity.class, next));
            assertEquals(Files.size(new File(media, "clip.mp4").toPath()), gallery.size());
            assertEquals(2, task.state);
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void videoFileLinkEndsInGallery() throws Exception {
        DownloadTask task = download(resource(url("/clip.mp4"), "https"));
        assertEquals(2, task.state);
        byte[] expected = Files.readAllBytes(new File(media, "clip.mp4").toPath());
        assertEquals(expected.length, gallery.size());
        assertTrue(rangeRequests.get() >= 1);
    }

    @Test
    public void m3u8PlaylistLinkEndsInGalleryAsOneVideo() throws Exception {
        DownloadTask task = download(resource(url("/hls/index.m3u8"), "m3u8_native"));
        assertEquals(2, task.state);
        // The segments were joined into an mp4 file: its "ftyp" box comes first.
        assertEquals("ftyp", new String(gallery.toByteArray(), 4, 4, "US-ASCII"));
    }

    @Test
    public void failedRequestIsRetriedOnce() throws Exception {
        DownloadTask task = download(resource(url("/flaky/clip.mp4"), "https"));
        assertTrue(((DownloadSingleTask) task).retried);
        assertEquals(2, failures.get());
    }

    @Test
    public void largeFileIsFetchedInRangeChunks() throws Exception {
        // Over the 10 MiB threshold the file comes in ranges of about 10 MiB each.
        byte[] big = new byte[25 * 1024 * 1024];
        new java.util.Random(1).nextBytes(big);
        Files.write(new File(media, "big.mp4").toPath(), big);
        download(resource(url("/big.mp4"), "https"));
        assertEquals(big.length, gallery.size());
        assertEquals(4, rangeRequests.get());
    }
}
