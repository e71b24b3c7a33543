/*
 * Tests the subtitle screens end to end: transcribing a clip's speech, fetching a subtitle file
 * from a link, and editing lines and style before burning them into a new gallery video. `setUp`
 * starts the backend, points app-wide singletons at this test's application, fetches the app init
 * as MainActivity would and waits for it, then builds ExtractSubtitlesActivity. Clips are
 * generated with espeak-ng and ffmpeg into a per-test temporary folder. Subtitle files are served
 * by a local `HttpServer`, and `Gallery` takes the exported video under the `media` authority.
 * `waitFor`, `run` and `choose` are the shared polling, process and row-picking helpers.
 */
package com.torroro.rag.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.ResultCallback;
import app.editor.SubtitleInfo;
import app.media2.AppInitStore;
import app.subtitle.SubtitleFormatter;
import app.subtitle.SubtitleItem;
import app.subtitle2.SubtitleLine;

import backend.BackendServer;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;
import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Jobs 13 and 14: subtitles from a spoken video, from a link's subtitle file; the editor and its burn-in. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
    /**
     * Each test gets a new folder, removed afterwards. `newFile` fails if the name already exists,
     * so `speechVideo` can run only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Built fresh in `setUp` for each test, after the app init has arrived.
     */
    private ExtractSubtitlesActivity activity;

    /** The device's MediaStore: each inserted row gets a file. */
    public static class Gallery extends ContentProvider {
        /**
         * Keyed by the full row URI returned from `insert`. The map is static and nothing here
         * clears it.
         */
        static final Map<Uri, File> files = new ConcurrentHashMap<>();
        /**
         * Set by a test before the provider is registered. Files are named by `DISPLAY_NAME`
         * alone, so two rows with the same name share one file.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }
        /**
         * The new row id is the current count plus one, so the first insert into a video URI
         * returns that URI with `/1` appended.
         */
        @Override public Uri insert(Uri uri, ContentValues v) {
            Uri row = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(row, new File(dir, v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return row;
        }
        /**
         * Opens the file mapped to this exact URI, in the mode the caller asked for.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // A device has one application per process; here each test has its own, so the statics that keep the
        // first one (blankj's Utils, lifecycle's AndroidViewModelFactory) are pointed at this test's.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // What MainActivity does at start: the app init is fetched and kept (it names the speech model's URL).
        AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.initApp(), new ResultCallback() {
            @Override public void onFailure(HttpBean error) { }
            @Override public void onSuccess(HttpBean response) {
                // The response's data JSON is parsed with Gson into `HttpBeanAppInit` and kept for
                // the screens to read.
                AppInitStore.setAppInit(new Gson().fromJson(response.getDataJson(), HttpBeanAppInit.class));
            }
        });
        waitFor("app init", () -> AppInitStore.getAppInit() != null);
        activity = Robolectric.buildActivity(ExtractSubtitlesActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A clip whose sound is espeak-ng saying the words over ffmpeg's test picture. */
    private File speechVideo(String words) throws Exception {
        File wav = tmp.newFile("speech.wav"), mp4 = new File(tmp.getRoot(), "speech.mp4");
        // espeak-ng speaks the words with the `en-us+m3` voice at 120 words per minute into a WAV
        // file.
        run("espeak-ng", "-v", "en-us+m3", "-s", "120", "-w", wav.getPath(), words);
        // A 3-second, 320x240, 25 fps test pattern is muxed with the speech and encoded as H.264
        // video with AAC audio.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=320x240:rate=25", "-i", wav.getPath(),
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", mp4.getPath());
        return mp4;
    }

    /** Local mode: the video picked in the gallery, a button, then the language sheet's English row. */
    private void transcribe(File video, int button) throws Exception {
        activity.findViewById(R.id.btn_local_upload).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(Uri.fromFile(video).toString(), "video/mp4"));
        // The picker's result is handed straight to a callback built for this activity, as the
        // picker would deliver it.
        new AdCallbackAdapter(activity, 8).onResult(picked);
        activity.findViewById(button).performClick();
        waitFor("language sheet", () -> activity.getOptionsDialog() != null && activity.getOptionsDialog().isShowing());
        // The language sheet lists its options by label; the English row is picked by its text.
        choose(activity.getOptionsDialog().binding.optionsList, "英文");
    }

    @Test
    public void localVideoGivesTimedSubtitlesOfItsSpeech() throws Exception {
        transcribe(speechVideo("hello world"), R.id.btn_extract);
        waitFor("transcription", () -> activity.getLocalAdapter().getItemCount() > 0);
        SubtitleItem line = (SubtitleItem) activity.getLocalAdapter().getCurrentList().get(0);
        assertTrue(line.text, line.text.contains("hello world"));
        // The first line is stamped at the clip's very start, in `HH:mm:ss` form.
        assertEquals("00:00:00", line.time);
        // The model came from the app init's URL into the app's files.
        assertTrue(new File(activity.getFilesDir(), "models/ggml-base.bin").exists());

        activity.findViewById(R.id.btn_export).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Export opens a chooser; the wrapped `ACTION_SEND` intent carries the SRT file's URI as
        // its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri srt = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String text = new String(activity.getContentResolver().openInputStream(srt).readAllBytes(), StandardCharsets.UTF_8);
        // `(?s)` lets `.*` cross line breaks. The first cue must be numbered 1, start and end
        // within the first ten seconds, and carry the spoken words.
        assertTrue(text, text.matches("(?s)1\\n00:00:0\\d,\\d{3} --> 00:00:0\\d,\\d{3}\\nhello world.*"));
    }

    @Test
    public void linkGivesTheSubtitleFileItServes() throws Exception {
        // Port 0 lets the system pick a free loopback port, which the test reads back with
        // `getAddress().getPort()`.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The second cue spans two text lines, which the list is expected to join with a space as
        // "Second line". The times are shown to the second, so 00:00:01,000 appears as 00:00:01.
        byte[] srt = "1\n00:00:01,000 --> 00:00:02,500\nFirst line\n\n2\n00:00:03,000 --> 00:00:04,000\nSecond\nline\n\n"
                .getBytes(StandardCharsets.UTF_8);
        site.createContext("/talk.srt", e -> {
            // The declared length equals the byte count, so clients read exactly the file.
            e.sendResponseHeaders(200, srt.length);
            e.getResponseBody().write(srt);
            e.close();
        });
        byte[] other = "1\n00:00:05,000 --> 00:00:06,000\nOther talk\n\n".getBytes(StandardCharsets.UTF_8);
        site.createContext("/other.srt", e -> {
            e.sendResponseHeaders(200, other.length);
            e.getResponseBody().write(other);
            e.close();
        });
        site.start();
        try {
            ((EditText) activity.findViewById(R.id.et_video_link)).setText("http://127.0.0.1:" + site.getAddress().getPort() + "/talk.srt");
            activity.findViewById(R.id.btn_extract).performClick();
            waitFor("track sheet", () -> activity.getPendingState() != null && activity.getPendingState().isShowing());
            choose(activity.getPendingState().binding.optionsList, "talk.srt");
            waitFor("subtitle list", () -> activity.getOnlineAdapter().getItemCount() == 2);
            assertEquals(new SubtitleItem("00:00:01", "First line"), activity.getOnlineAdapter().getCurrentList().get(0));
            assertEquals(new SubtitleItem("00:00:03", "Second line"), activity.getOnlineAdapter().getCurrentList().get(1));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_export).getVisibility());
            // A second link analysed on the same screen offers its own track and lines
            ((EditText) activity.findViewById(R.id.et_video_link)).setText("http://127.0.0.1:" + site.getAddress().getPort() + "/other.srt");
            activity.findViewById(R.id.btn_extract).performClick();
            waitFor("second track sheet", () -> activity.getPendingState().isShowing());
            choose(activity.getPendingState().binding.optionsList, "other.srt");
            // The list must be replaced by the second file's single cue, not appended to.
            waitFor("second list", () -> activity.getOnlineAdapter().getItemCount() == 1);
            assertEquals(new SubtitleItem("00:00:05", "Other talk"), activity.getOnlineAdapter().getCurrentList().get(0));
        } finally {
            // Stopped with no delay in `finally`, so the port is released even when an assertion
            // fails.
            site.stop(0);
        }
    }

    @Test
    public void editorChangesALineAndBurnsItIntoANewGalleryVideo() throws Exception {
        Gallery.dir = tmp.newFolder("gallery");
        // MediaStore URIs use the `media` authority, so the app's gallery inserts reach `Gallery`.
        Robolectric.setupContentProvider(Gallery.class, "media");
        transcribe(speechVideo("hello world"), R.id.btn_edit);
        // `peekNextStartedActivity` waits without consuming the intent, which
        // `getNextStartedActivity` takes next.
        waitFor("editor", () -> shadowOf(activity).peekNextStartedActivity() != null);
        EditSubtitleActivity editor = Robolectric.buildActivity(EditSubtitleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor("lines", () -> editor.recyclerView.getChildCount() > 0 && editor.style != null);
        SubtitleLine line = (SubtitleLine) editor.events.get(0);
        // The untouched line is read at the times its ASS file gives (centiseconds)
        String written = new String(Files.readAllBytes(new File(editor.subtitleInfo.subtitlePath).toPath()), StandardCharsets.UTF_8);
        // The ASS file written for the editor must hold the line's start and end, formatted by
        // `formatAssTime`, as adjacent comma-separated fields.
        assertTrue(written, written.contains(SubtitleFormatter.formatAssTime(line.startTime) + "," + SubtitleFormatter.formatAssTime(line.endTime) + ","));

        // The line's text, typed in place
        View row = editor.recyclerView.getChildAt(0);
        EditText text = row.findViewById(R.id.subtitle_line_text);
        text.performClick();
        text.setText("HELLO THERE");
        // Typing alone updates the line's `translatedText`; no confirm step is needed.
        assertEquals("HELLO THERE", line.translatedText);

        // Its time, in the time sheet
        row.findViewById(R.id.subtitle_line_time).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.time_start_second)).setText("01");
        ((TextView) sheet.findViewById(R.id.time_start_millis)).setText("200");
        ((TextView) sheet.findViewById(R.id.time_end_second)).setText("02");
        ((TextView) sheet.findViewById(R.id.time_end_millis)).setText("900");
        sheet.findViewById(R.id.time_confirm).performClick();
        // The start fields, second 01 and millis 200, give 1200 ms. The end fields, 02 and 900,
        // give 2900 ms.
        assertEquals(1200, line.startTime);
        assertEquals(2900, line.endTime);

        // A bigger size on the style sheet's slider stays in the preview when the colour panel is cancelled
        editor.findViewById(R.id.iv_subtitle_style).performClick();
        android.app.Dialog styles = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.google.android.material.slider.Slider) styles.findViewById(R.id.slider)).setValue(40);
        styles.findViewById(R.id.color_picker).performClick();
        styles.findViewById(R.id.panel_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, editor.style.size);
        // The preview's pixel size is the style size times `videoScale` divided by 1.2, truncated.
        // For example, with `videoScale` 1.5 that is 40 × 1.5 / 1.2 = 50.
        assertEquals((int) (40 * editor.videoScale / 1.2), (int) editor.subtitleView.getTextSize());
        styles.findViewById(R.id.done).performClick();

        editor.exportButton.performClick();
        // The wait ends on the toast text the editor shows once the video is saved.
        waitFor("export", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Gallery.files.size());
        File out = Gallery.files.values().iterator().next();
        assertEquals("h264", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=codec_name",
                "-of", "default=nw=1:nk=1", out.getPath()).trim());
        String ass = new String(Files.readAllBytes(new File(editor.subtitleInfo.subtitlePath).toPath()), StandardCharsets.UTF_8);
        // The edited times are written in centiseconds, so 1200 ms becomes 0:00:01.20 and 2900 ms
        // becomes 0:00:02.90.
        assertTrue(ass, ass.contains("Dialogue: 0,0:00:01.20,0:00:02.90,Default,,0,0,0,,HELLO THERE"));
    }

    @Test
    public void editorLoadsAnAssFileWithADecimalFontSize() throws Exception {
        File video = speechVideo("first second");
        File ass = tmp.newFile("talk.ass");
        // The style's font size is given as the decimal 20.5, which the editor must read as 21.
        Files.writeString(ass.toPath(), "[V4+ Styles]\nFormat: Name, Fontname, Fontsize\nStyle: Default,Roboto,20.5\n\n[Events]\n"
                + "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
                + "Dialogue: 0,0:00:00.00,0:00:01.00,Default,,0,0,0,,First\nDialogue: 0,0:00:01.00,0:00:02.00,Default,,0,0,0,,Second\n");
        SubtitleInfo info = new SubtitleInfo();
        info.videoPath = Uri.fromFile(video).toString();
        info.subtitlePath = ass.getPath();
        // The controller is kept so that `recreate` can rebuild the same activity with the same
        // intent later.
        ActivityController<EditSubtitleActivity> controller = Robolectric.buildActivity(EditSubtitleActivity.class,
                new Intent(activity, EditSubtitleActivity.class).putExtra("KEY_VIDEO_SUBTITLE_INFO", info)).setup();
        EditSubtitleActivity editor = controller.get();
        waitFor("style", () -> editor.style != null);
        assertEquals(2, editor.events.size());
        assertEquals("Second", ((SubtitleLine) editor.events.get(1)).originalText);
        assertEquals(21, editor.style.size);
        // A rotation recreates the editor, which reads the same file again
        EditSubtitleActivity rotated = controller.recreate().get();
        waitFor("style again", () -> rotated.style != null);
        assertEquals(2, rotated.events.size());
    }

    /**
     * Waits until the list shows at least one row, then checks only the rows currently attached,
     * matched by the exact text of their `R.id.text` label. It fails if none matches.
     */
    private static void choose(RecyclerView list, String text) throws Exception {
        waitFor("row " + text, () -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.text);
            if (text.equals(label.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String run(String... cmd) throws Exception {
        // Output is read fully before `waitFor`, so a child process that fills its pipe cannot
        // block. stderr is merged in, so a failing command's message appears in the error.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new AssertionError(List.of(cmd) + ": " + out);
        }
        return out;
    }

    /**
     * Allows up to 90 s. `idle()` runs the main-looper tasks due now without advancing its clock,
     * then the thread sleeps 50 ms so background work can finish.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 90000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
