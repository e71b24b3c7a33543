/*
 * Robolectric tests that feed links and pages into the download flow and check what arrives in the
 * media store. A local HttpServer serves ffmpeg-made media from a temp folder, with byte-range
 * support, a path that fails once and a path that sends slowly. The media store's first video row
 * is routed into an in-memory buffer. The download service is created directly and wired to
 * bindService, and the shared task list is cleared so each test's first task sits at index zero. A
 * test either hands a resource group to DownloadActivity through MyApplication, or pastes a link
 * on the Material tab for BackendServer to analyse. awaitDownload then polls the main looper until
 * the task and its album toast report success.
 */
package com.torroro.rag.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.mmkv.MMKV;
import com.torroro.rag.view.main.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torroro.rag.MyApplication;
import com.torroro.rag.R;
import com.torroro.rag.databinding.DialogAudioBinding;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.dialog.AudioDialog;
import com.torroro.rag.view.dialog.ResolutionDialog;
import com.torroro.rag.view.dialog.SubtitleDialog;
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
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import backend.BackendServer;
import backend.State;
import download.DownloadSingleTask;
import download.DownloadTask;
import manager.ColorPickerBinding;

/** Job 16: a link's resources run in DownloadActivity through the download service into the gallery. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {
    /**
     * Bound to a free loopback port; url() builds every link from it.
     */
    private HttpServer server;
    /**
     * Temp folder holding every served file; the server maps any request path to a file here by
     * its last segment.
     */
    private File media;
    /**
     * Counts every request under /flaky/; only the first one fails, so after one retry it reads 2.
     */
    private final AtomicInteger failures = new AtomicInteger();
    /**
     * Counts the requests that carried a Range header, across the whole test.
     */
    private final AtomicInteger rangeRequests = new AtomicInteger();
    /**
     * Receives whatever the app writes to the media store's video row 1.
     */
    private final ByteArrayOutputStream gallery = new ByteArrayOutputStream();
    /**
     * Kept so a test can recreate the main screen as a rotation would.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        // A new folder for each test, so the files one test makes are not served in another.
        media = Files.createTempDirectory("media").toFile();
        // A 2 s clip, and the same clip as an HLS playlist with 1 s segments, made by ffmpeg.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=10", "-pix_fmt", "yuv420p", "-c:v", "libx264", "clip.mp4");
        // The segments are written next to the playlist, and because the server uses only the last
        // path segment, requests for them under /hls/ resolve here too.
        ffmpeg("-i", "clip.mp4", "-c", "copy", "-f", "hls", "-hls_time", "1", "-hls_list_size", "0", "index.m3u8");
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its binder registered for bindService, so the app's
        // bind call connects to this instance.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Only row 1 is routed here; tests that insert more rows register suppliers for those rows
        // later.
        resolver.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), () -> gallery);
        // The task list is a singleton shared across tests; clearing it keeps index 0 pointing at
        // this test's task.
        ColorPickerBinding.getInstance().tasks.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void ffmpeg(String... args) throws Exception {
        // Two extra slots hold the program name and -y, which lets ffmpeg overwrite an existing
        // output file.
        String[] command = new String[args.length + 2];
        command[0] = "ffmpeg";
        command[1] = "-y";
        System.arraycopy(args, 0, command, 2, args.length);
        // Output goes to a log file in the folder rather than a pipe, so a verbose run cannot
        // block on a full buffer; any non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder(command).directory(media).redirectErrorStream(true)
                .redirectOutput(new File(media, "ffmpeg.log")).start().waitFor());
    }

    /** Serves the media folder with Range support; /flaky/ answers 500 once, /slow/ sends slowly. */
    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        // getAndIncrement fails only the first /flaky/ request but still counts the later ones.
        if (path.startsWith("/flaky/") && failures.getAndIncrement() == 0) {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        // Only the last path segment is used; e.g. /slow/clip.mp4 and /flaky/clip.mp4 both serve
        // clip.mp4.
        byte[] bytes = Files.readAllBytes(new File(media, path.substring(path.lastIndexOf('/') + 1)).toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0, end = bytes.length - 1;
        if (range != null) {
            rangeRequests.incrementAndGet();
            // Limit -1 keeps the trailing empty part, so an open range such as bytes=100- gives
            // "100" and "", and end stays at the last byte.
            String[] parts = range.substring("bytes=".length()).split("-", -1);
            start = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                // A closed range past the file is cut to the last byte; e.g. bytes=0-99999 on a
                // 5000-byte file serves bytes 0 to 4999.
                end = Math.min(end, Integer.parseInt(parts[1]));
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        }
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        // The declared length is exactly the number of bytes the loop below writes.
        exchange.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            // /slow/ sends the body in four parts 200 ms apart, as a slow network does.
            int part = path.startsWith("/slow/") ? (end - start) / 4 + 1 : end - start + 1;
            for (int at = start; at <= end; at += part) {
                out.write(bytes, at, Math.min(part, end + 1 - at));
                out.flush();
                // On other paths parkNanos(0) returns at once.
                LockSupport.parkNanos(path.startsWith("/slow/") ? 200_000_000L : 0);
            }
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Only the fields the download path reads are set, and ext is mp4 for every proto.
     */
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
        // Done when the row's task has finished and the album copy was reported.
        ShadowToast.reset();
        controller.setup();
        RecyclerView list = controller.get().findViewById(R.id.download_list);
        long deadline = System.currentTimeMillis() + 60000;
        DownloadTask task = null;
        // Waits up to 60 s for state 2 or higher together with a toast about saving.
        while (System.currentTimeMillis() < deadline && (task == null || task.state < 2 || !String.valueOf(ShadowToast.getTextOfLatestToast()).contains("保存到"))) {
            // Idling runs the callbacks that download threads post to the main thread, which would
            // otherwise never run under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            task = ColorPickerBinding.getInstance().tasks.isEmpty() ? null : (DownloadTask) ColorPickerBinding.getInstance().tasks.get(0);
            // State 3 ends the wait at once, without the toast, and the row assertions below then
            // report the outcome.
            if (task != null && task.state == 3) {
                break;
            }
            Thread.sleep(50);
        }
        // The list has no window, so measuring and laying it out by hand creates the row views
        // read next.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.getChildAt(0).findViewById(R.id.item_download_status);
        TextView percent = list.getChildAt(0).findViewById(R.id.item_download_percent);
        assertEquals("下载成功", status.getText().toString());
        assertEquals("100.00%", percent.getText().toString());
        // The finished row shows the full size, e.g. 25.00MB/25.00MB.
        String size = ((TextView) list.getChildAt(0).findViewById(R.id.item_download_size)).getText().toString();
        // The back-reference requires both halves to match, and text without a slash is also
        // accepted.
        assertTrue(size, !size.contains("/") || size.matches("(.+)/\\1"));
        return task;
    }

    @Test
    public void linkPastedOnMaterialTabIsAnalysedThenDownloaded() throws Exception {
        // The link analysis needs BackendServer, which only the tests that paste links start.
        BackendServer.start();
        try {
            MainActivity main = signedInMaterialTab();
            // A link of spaces only is no link
            parse(main, "   ");
            // Blank input is rejected before any request, and no loading state is left set.
            assertEquals("请粘贴链接", ShadowToast.getTextOfLatestToast());
            assertTrue(main.viewModel.loading.getValue() != Boolean.TRUE);
            // The parse button accepts one tap a second, so the real link waits out the blank one.
            Thread.sleep(1000);
            parse(main, " " + url("/clip.mp4") + " ");
            Intent next = await(() -> shadowOf(main).getNextStartedActivity());
            // The backend's analysis of the link was handed on to the download screen.
            assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
            // The spaces around the pasted link were trimmed before the link was stored.
            assertEquals(url("/clip.mp4"), MyApplication.getInstance().download.getLink());
            DownloadTask task = awaitDownload(Robolectric.buildActivity(DownloadActivity.class, next));
            // The whole clip reached the gallery buffer.
            assertEquals(Files.size(new File(media, "clip.mp4").toPath()), gallery.size());
            assertEquals(2, task.state);
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void pageFormatsArePickedInResolutionDialog() throws Exception {
        // A page with a member-only size, two picture-only sizes, a separate sound and a subtitle track.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=96x72:rate=10", "-pix_fmt", "yuv420p", "-c:v", "libx264", "v72.mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=48x36:rate=10", "-pix_fmt", "yuv420p", "-c:v", "libx264", "v36.mp4");
        ffmpeg("-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", "sound.m4a");
        String subtitle = "WEBVTT\n\n00:00.000 --> 00:01.000\n你好\n";
        Files.writeString(new File(media, "sub.vtt").toPath(), subtitle);
        // No file is made for v1080.mp4, and the test never picks that size.
        Files.writeString(new File(media, "watch.html").toPath(), "<html><video><source src=\"v1080.mp4\" size=\"1080\">"
                + "<source src=\"v72.mp4\" size=\"72\"><source src=\"v36.mp4\" size=\"36\"><track src=\"sub.vtt\" label=\"中文\"></video>"
                + "<audio src=\"sound.m4a\"></audio></html>");
        BackendServer.start();
        try {
            MainActivity main = signedInMaterialTab();
            ResolutionDialog dialog = analysePage(main);
            // The 1080-line size is member-only: this account, no member, sees it named only.
            assertEquals(android.view.View.VISIBLE, dialog.binding.vipList.getVisibility());
            // Row 0 of the list open to non-members is the 72-line size, as the probe below
            // confirms.
            tapRow(dialog.binding.videoList, 0);
            awaitDownload(Robolectric.buildActivity(DownloadActivity.class, await(() -> shadowOf(main).getNextStartedActivity())));
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            // The 72-line picture and the page's sound were merged into one file.
            File saved = new File(media, "saved.mp4");
            Files.write(saved.toPath(), gallery.toByteArray());
            // ffprobe prints each stream's type and height; a sound stream has no height, so its
            // line is just "audio".
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,height", "-of", "csv=p=0",
                    saved.getPath()).redirectErrorStream(true).start();
            assertEquals("video,72\naudio", new String(probe.getInputStream().readAllBytes()).trim());
            // The media store numbers its rows in insert order: the other size is the second, the subtitle the third.
            ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
            // These suppliers are registered before the inserts that create rows 2 and 3.
            ByteArrayOutputStream otherSize = new ByteArrayOutputStream(), savedSubtitle = new ByteArrayOutputStream();
            resolver.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2"), () -> otherSize);
            resolver.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "3"), () -> savedSubtitle);
            // The same size picked again is refused.
            tapRow(analysePage(main).binding.videoList, 0);
            ShadowToast.reset();
            DownloadActivity again = Robolectric.buildActivity(DownloadActivity.class, await(() -> shadowOf(main).getNextStartedActivity())).setup().get();
            // The refusal shows on the new DownloadActivity, and the task list still holds a
            // single task.
            assertEquals("任务已经存在", await(ShadowToast::getTextOfLatestToast));
            assertEquals(1, ColorPickerBinding.getInstance().tasks.size());
            // The finished task's row, bound anew, offers no retry.
            RecyclerView rows = again.findViewById(R.id.download_list);
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
            assertFalse(rows.getChildAt(0).findViewById(R.id.item_download_retry).isEnabled());
            // The page's other size still downloads.
            tapRow(analysePage(main).binding.videoList, 1);
            awaitDownload(Robolectric.buildActivity(DownloadActivity.class, await(() -> shadowOf(main).getNextStartedActivity())));
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            // The second size adds a task of its own.
            assertEquals(2, ColorPickerBinding.getInstance().tasks.size());
            // Its bytes went to the row 2 buffer registered above.
            assertTrue(otherSize.size() > 0);
            // A subtitle pick saves the track to the downloads folder.
            analysePage(main).binding.subtitleButton.performClick();
            // The subtitle sheet is found by its tag once the button has opened it.
            tapRow(await(() -> (SubtitleDialog) main.getSupportFragmentManager().findFragmentByTag("SubtitleDialog")).binding.subtitleList, 0);
            awaitDownload(Robolectric.buildActivity(DownloadActivity.class, await(() -> shadowOf(main).getNextStartedActivity())));
            // A saved subtitle ends with the same success toast.
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            assertEquals(subtitle, savedSubtitle.toString("UTF-8"));
            java.util.List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
            // The last insert, the subtitle's, asked for the Downloads relative path.
            assertEquals(Environment.DIRECTORY_DOWNLOADS, inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aFormatDialogTurnedWithThePhoneComesBackAloneAndStillDownloadsThePickedSound() throws Exception {
        // One size, a subtitle track and two separate sounds, a.m4a and then b.m4a.
        Files.writeString(new File(media, "watch.html").toPath(), "<html><video><source src=\"clip.mp4\" size=\"64\">"
                + "<track src=\"sub.vtt\" label=\"中文\"></video><audio src=\"a.m4a\"></audio><audio src=\"b.m4a\"></audio></html>");
        BackendServer.start();
        try {
            MainActivity main = signedInMaterialTab();
            // Set in backend State after sign-in but before the page is analysed.
            State.account("13800000002").vip = true;   // a member may pick the sound
            ResolutionDialog formats = analysePage(main);
            formats.binding.subtitleButton.performClick();
            formats.binding.audioButton.performClick();
            await(() -> main.getSupportFragmentManager().findFragmentByTag("AudioDialog"));
            // recreate destroys the activity and rebuilds it from saved state, as a rotation does,
            // while the resolution, subtitle and audio sheets are up.
            MainActivity turned = mainController.recreate().get();   // turned with the three sheets shown
            ResolutionDialog again = await(() -> (ResolutionDialog) turned.getSupportFragmentManager().findFragmentByTag("ResolutionDialog"));
            // Only the resolution sheet comes back; the subtitle and audio sheets that were on top
            // of it do not.
            assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BottomSheetDialogFragment).count());
            again.binding.audioButton.performClick();
            AudioDialog sheet = await(() -> (AudioDialog) turned.getSupportFragmentManager().findFragmentByTag("AudioDialog"));
            // Row 1 is the second sound, b.m4a.
            tapRow(((DialogAudioBinding) sheet.binding).recyclerView, 1);
            ((DialogAudioBinding) sheet.binding).contentText.performClick();
            assertEquals(DownloadActivity.class.getName(), await(() -> shadowOf(turned).getNextStartedActivity()).getComponent().getClassName());
            // The picked sound is the first resource handed on to DownloadActivity.
            assertEquals(url("/b.m4a"), MyApplication.getInstance().download.getResourceDataList().get(0).getUrl());
        } finally {
            BackendServer.stop();
        }
    }

    private MainActivity signedInMaterialTab() {
        // The account is created in backend State, and its token and user id are stored in MMKV
        // before the main screen starts, so the screen starts signed in.
        State.Account account = State.addAccount("13800000002", "secret");
        MMKV.defaultMMKV().encode("token", State.login(account));
        MMKV.defaultMMKV().encode("userId", String.valueOf(account.id));
        // Stored in the field for the rotation test's recreate.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_material);
        // Idling runs the work queued by the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The page analysed from the Material tab (the parse button takes one tap a second). */
    private ResolutionDialog analysePage(MainActivity main) throws InterruptedException {
        // Sleeps first, so that back-to-back analyses in one test are not swallowed by the
        // one-tap-a-second limit.
        Thread.sleep(1000);
        parse(main, url("/watch.html"));
        return await(() -> (ResolutionDialog) main.getSupportFragmentManager().findFragmentByTag("ResolutionDialog"));
    }

    private static void parse(MainActivity main, String link) {
        ((EditText) main.findViewById(R.id.material_link)).setText(link);
        main.findViewById(R.id.material_parse).performClick();
    }

    /** What the probe finds while the main looper runs, within 20 s. */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        // Returns null after 20 s rather than failing, so callers fail later on their assertion or
        // on the null.
        T found = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (found == null && System.currentTimeMillis() < deadline) {
            // Idling before each probe lets results posted to the main thread arrive.
            shadowOf(Looper.getMainLooper()).idle();
            found = probe.get();
            Thread.sleep(20);
        }
        return found;
    }

    private static void tapRow(RecyclerView list, int row) {
        // Measuring and laying out creates the child views; the row index counts laid-out children
        // from the top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
    }

    @Test
    public void videoFileLinkEndsInGallery() throws Exception {
        DownloadTask task = download(resource(url("/slow/clip.mp4"), "https"));
        assertEquals(2, task.state);
        byte[] expected = Files.readAllBytes(new File(media, "clip.mp4").toPath());
        assertEquals(expected.length, gallery.size());
        // Even this small file is requested with at least one Range header.
        assertTrue(rangeRequests.get() >= 1);
    }

    @Test
    public void m3u8PlaylistLinkEndsInGalleryAsOneVideo() throws Exception {
        // The m3u8_native proto sends the link down the playlist path.
        DownloadTask task = download(resource(url("/hls/index.m3u8"), "m3u8_native"));
        assertEquals(2, task.state);
        // The segments were joined into an mp4 file: its "ftyp" box comes first.
        assertEquals("ftyp", new String(gallery.toByteArray(), 4, 4, "US-ASCII"));
    }

    @Test
    public void failedRequestIsRetriedOnce() throws Exception {
        DownloadTask task = download(resource(url("/flaky/clip.mp4"), "https"));
        // The cast is needed because retried is declared on DownloadSingleTask, the class this
        // single-file link ran as.
        assertTrue(((DownloadSingleTask) task).retried);
        // Two requests reached /flaky/: the failed one and its retry.
        assertEquals(2, failures.get());
    }

    @Test
    public void largeFileIsFetchedInRangeChunks() throws Exception {
        // Over the 10 MiB threshold the file comes in ranges of about 10 MiB each.
        byte[] big = new byte[25 * 1024 * 1024];
        // Seed 1 makes the 25 MiB payload the same on every run.
        new java.util.Random(1).nextBytes(big);
        Files.write(new File(media, "big.mp4").toPath(), big);
        download(resource(url("/big.mp4"), "https"));
        assertEquals(big.length, gallery.size());
        // The count covers every Range request the download made for this file.
        assertEquals(4, rangeRequests.get());
    }
}
