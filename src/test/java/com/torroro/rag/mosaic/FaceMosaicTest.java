package com.torroro.rag.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.TextureView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mmkv.MMKV;
import com.torroro.rag.R;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.rallelor.RalleLorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;
import org.opencv.videoio.VideoCapture;
import org.opencv.videoio.Videoio;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextureView;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.logging.Logger2;
import app.rallelor.DetectedFace;
import app.rallelor.EffectType;
import app.rallelor.ImageEffects;
import backend.BackendServer;
import backend.State;

/**
 * Job 12: a clip made from skimage's astronaut photo (with a sine sound) is picked on the Home card, opens in the
 * face mosaic editor, its face is found and listed, and the export lands in the gallery pixelated, with its sound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceMosaicTest.Screen.class)
public class FaceMosaicTest {
    static final String ASTRONAUT = "/usr/lib/python3/dist-packages/skimage/data/astronaut.png";
    static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";

    /**
     * The screen: Robolectric composes no video, so what a TextureView shows is the frame of the playing file
     * at the player's position, read with OpenCV.
     * Like any shadow of a view it extends the view's Robolectric shadow, which View's constructor casts it to.
     */
    @Implements(TextureView.class)
    public static class Screen extends ShadowTextureView {
        @RealObject
        TextureView view;

        @Implementation
        protected Bitmap getBitmap() {
            RalleLorActivity activity = (RalleLorActivity) view.getContext();
            VideoCapture capture = new VideoCapture(activity.videoPath);
            if (activity.player != null) {
                capture.set(Videoio.CAP_PROP_POS_MSEC, activity.player.getCurrentPosition());
            }
            Mat frame = new Mat();
            boolean read = capture.read(frame);
            if (!read) {
                // At the clip's end the screen still shows its last frame
                capture.set(Videoio.CAP_PROP_POS_FRAMES, capture.get(Videoio.CAP_PROP_FRAME_COUNT) - 1);
                read = capture.read(frame);
            }
            capture.release();
            if (!read) {
                return null;
            }
            Imgproc.cvtColor(frame, frame, Imgproc.COLOR_BGR2RGBA);
            Bitmap bitmap = Bitmap.createBitmap(frame.cols(), frame.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(frame, bitmap);
            return bitmap;
        }
    }

    /** The phone's gallery (MediaStore): each inserted item is a file. */
    public static class Gallery extends ContentProvider {
        static final Map<Long, File> files = new ConcurrentHashMap<>();
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = files.size() + 1;
            files.put(id, new File(dir, id + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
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

    File work;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        work = Files.createTempDirectory("mosaic").toFile();
        Gallery.dir = work;
        Gallery.files.clear();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // a signed-in member who is not VIP
        State.Account account = State.addAccount("13800000012", "secret");
        MMKV.defaultMMKV().encode("token", State.login(account));
        MMKV.defaultMMKV().encode("userId", String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
    }

    /** A 2 s clip of the astronaut photo at 320x320 with a 440 Hz tone (or no sound track), put in the gallery; its content URI. */
    Uri galleryClip(boolean withSound) throws Exception {
        File clip = new File(work, "astronaut.mp4");
        run("ffmpeg", "-v", "error", "-y", "-loop", "1", "-framerate", "10", "-t", "2", "-i", ASTRONAUT,
                "-f", "lavfi", "-t", "2", "-i", "sine=frequency=440:sample_rate=44100",
                "-vf", "scale=320:320,format=yuv420p", "-c:v", "libx264", "-c:a", "aac", withSound ? "-shortest" : "-an", clip.getAbsolutePath());
        Gallery.files.put(100L, clip);
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 100L);
    }

    /** Home card 0 (face mosaic) opens the picker; the picked clip opens the editor. */
    RalleLorActivity openFromHome(Uri clip) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // PictureSelector opens no picker within 600 ms of the last on the boot clock (DoubleUtils): a phone has been up
        // longer than Robolectric's 100 ms, and the last time is a fresh process's, not the one the test before left
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.card_action_0).performClick();
        shadowOf(main).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(clip.toString(), "video/mp4"));
        ((com.luck.picture.lib.interfaces.OnResultCallbackListener) SelectorProviders.getInstance().getSelectorConfig().onResultCallListener).onResult(picked);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(RalleLorActivity.class.getName(), editor.getComponent().getClassName());
        RalleLorActivity activity = Robolectric.buildActivity(RalleLorActivity.class, editor).setup().get();
        // the clip starts playing once the player is ready (buffered), and is paused then as a user would
        waitFor("models and player", () -> activity.player != null && activity.player.isPlaying() && activity.binding.rvEffectList.getChildCount() == 3);
        if (activity.player.isPlaying()) {
            activity.binding.ivPlayPause.performClick();
        }
        // the screen's half-second tick shows the clip's length (kept as positionMs) before the user goes on
        waitFor("duration shown", () -> "00:02".contentEquals(activity.binding.durationText.getText()));
        // frames drawn before the pause are still being searched (a tap meanwhile is dropped): the screen settles first
        int[] calm = {0};
        waitFor("screen settled", () -> (!activity.processing && shadowOf(Looper.getMainLooper()).isIdle() ? ++calm[0] : (calm[0] = 0)) >= 5);
        return activity;
    }

    static Mat frameOf(Bitmap bitmap) {
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        return rgba;
    }

    static Rect[] faces(Mat image) {
        Mat gray = new Mat();
        Imgproc.cvtColor(image, gray, image.channels() == 4 ? Imgproc.COLOR_RGBA2GRAY : Imgproc.COLOR_BGR2GRAY);
        MatOfRect found = new MatOfRect();
        new CascadeClassifier(CASCADE).detectMultiScale(gray, found, 1.1, 5);
        return found.toArray();
    }

    /** Mean absolute difference of horizontally neighbouring pixels in a region: low when pixelated. */
    static double roughness(Mat image, Rect region) {
        Mat gray = new Mat();
        Imgproc.cvtColor(image.submat(region), gray, image.channels() == 4 ? Imgproc.COLOR_RGBA2GRAY : Imgproc.COLOR_BGR2GRAY);
        Mat diff = new Mat();
        Core.absdiff(gray.colRange(1, gray.cols()), gray.colRange(0, gray.cols() - 1), diff);
        return Core.mean(diff).val[0];
    }

    @Test
    public void pickedClipShowsItsFaceAndExportsPixelatedWithSoundToTheGallery() throws Exception {
        RalleLorActivity activity = openFromHome(galleryClip(true));
        assertTrue("not VIP: watermark", activity.supportsHardwareDecode);

        // chosen-faces mode: the paused frame is searched and its face listed
        activity.binding.layoutFaceList.performClick();
        waitFor("face listed", () -> activity.faceAdapter.getItemCount() == 1);
        DetectedFace face = (DetectedFace) activity.faceAdapter.getCurrentList().get(0);
        assertNotNull(face.faceBitmap);
        Rect box = face.rect;
        assertTrue("face box " + box, box.x > 80 && box.x < 150 && box.y > 20 && box.y < 70 && box.width > 40);

        // all faces, mosaic: the preview shows the face pixelated and the watermark
        activity.binding.layoutEffectList.performClick();
        activity.binding.rvEffectList.getChildAt(1).performClick();
        assertEquals(EffectType.MOSAIC, activity.mosaicType);
        Mat original = frameOf(activity.binding.videoTexture.getBitmap());
        waitFor("mosaic preview", () -> roughness(preview(activity), box) < roughness(original, box) / 2);
        Mat preview = preview(activity);
        Rect corner = new Rect(preview.cols() - 80, preview.rows() - 30, 70, 20);
        assertTrue("watermark drawn", Core.norm(preview.submat(corner), original.submat(corner), Core.NORM_L1) > 0);

        // export: into the gallery, pixelated where the face was, with the sound
        activity.binding.ivNoEffect.performClick();
        waitFor("export in gallery", () -> Gallery.files.values().stream().anyMatch(f -> f.getName().endsWith(".mp4") && f.length() > 0 && !f.getName().startsWith("astronaut")));
        File exported = Gallery.files.values().stream().filter(f -> !f.getName().startsWith("astronaut")).findFirst().get();
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name",
                "-of", "csv=p=0", exported.getAbsolutePath()).start();
        String streams = new String(probe.getInputStream().readAllBytes()).trim();
        assertTrue(streams, streams.contains("h264,video") && streams.contains("aac,audio"));
        // paused near its start, the progress still counts over the whole clip: its 20 frames (2 s at 10 fps), to 99 %
        List<String> progress = ShadowLog.getLogsForTag(Logger2.TAG).stream().map(l -> l.msg).filter(m -> m.startsWith("导出进度")).collect(Collectors.toList());
        assertEquals(progress.toString(), 20, progress.size());
        assertEquals("导出进度: 99%", progress.get(19));
        VideoCapture capture = new VideoCapture(exported.getAbsolutePath());
        Mat frame = new Mat();
        assertTrue(capture.read(frame));
        capture.release();
        Mat source = Imgcodecs.imread(ASTRONAUT);
        Imgproc.resize(source, source, frame.size());
        assertEquals(0, faces(frame).length);
        assertTrue(faces(source).length > 0);
        assertTrue(roughness(frame, box) < roughness(source, box) / 2);
        Rect background = new Rect(0, 200, 60, 60);
        assertTrue(Core.norm(frame.submat(background), source.submat(background), Core.NORM_L1) / 3600 < 20);
    }

    @Test
    public void effectsChangeOnlyTheFaceBox() {
        Mat image = Imgcodecs.imread(ASTRONAUT);
        Rect box = new Rect(177, 67, 93, 93);
        Rect outside = new Rect(300, 300, 100, 100);
        for (EffectType type : EffectType.values()) {
            Mat copy = image.clone();
            ImageEffects.applyEffect(copy, Arrays.asList(box), type);
            assertEquals(type.name(), 0, Core.norm(copy.submat(outside), image.submat(outside), Core.NORM_L1), 0);
            double change = Core.norm(copy.submat(box), image.submat(box), Core.NORM_L1);
            if (type == EffectType.NO || type == EffectType.PICTURE) {
                assertEquals(type.name(), 0, change, 0);
            } else {
                assertTrue(type.name(), change > 0 && roughness(copy, box) < roughness(image, box) / 2);
            }
        }

        // a wide picture covers a face at the left edge, though it sticks out past the edge
        new Mat(100, 200, CvType.CV_8UC3, new Scalar(0, 255, 0)).copyTo(ImageEffects.pixelateSource);
        try {
            Rect atEdge = new Rect(0, 150, 300, 300);
            Mat copy = image.clone();
            ImageEffects.applyEffect(copy, Arrays.asList(atEdge), EffectType.PICTURE);
            assertTrue(Core.norm(copy.submat(atEdge), image.submat(atEdge), Core.NORM_L1) > 0);
        } finally {
            ImageEffects.pixelateSource.release();
        }
    }

    @Test
    public void onlyChosenFacesAreHidden() throws Exception {
        RalleLorActivity activity = openFromHome(galleryClip(false));
        activity.binding.rvEffectList.getChildAt(1).performClick();
        activity.binding.layoutFaceList.performClick();
        waitFor("face listed", () -> activity.faceAdapter.getItemCount() == 1);
        Rect box = ((DetectedFace) activity.faceAdapter.getCurrentList().get(0)).rect;
        Mat original = frameOf(activity.binding.videoTexture.getBitmap());

        // the listed face is chosen: the next frame hides it
        activity.binding.sbProgress.setProgress(40);
        waitFor("chosen face hidden", () -> roughness(preview(activity), box) < roughness(original, box) / 2);

        // tapping it leaves it out: the next frame shows it
        activity.binding.rvFaces.getChildAt(0).performClick();
        waitFor("face left out", () -> !((DetectedFace) activity.faceAdapter.getCurrentList().get(0)).selected);
        waitFor("face shown", () -> Core.norm(preview(activity).submat(box), original.submat(box), Core.NORM_L1) == 0);

        // a clip without a sound track is exported without sound
        activity.binding.ivNoEffect.performClick();
        waitFor("export in gallery", () -> Gallery.files.containsKey(2L));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", Gallery.files.get(2L).getAbsolutePath()).start();
        assertEquals("video", new String(probe.getInputStream().readAllBytes()).trim());
    }

    static Mat preview(RalleLorActivity activity) {
        return frameOf(((BitmapDrawable) activity.binding.previewImage.getDrawable()).getBitmap());
    }
}
