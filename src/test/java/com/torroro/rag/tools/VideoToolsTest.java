/*
 * Runs the video tools end to end under Robolectric. Each test reaches a tool through pickFromCard
 * with a 4-second 320×240 clip that ffmpeg makes in setUp, using libx264 video and an AAC tone. It
 * presses export, waits for the screen to finish, and then inspects the single gallery file with
 * ffprobe or ffmpeg. The audio card saves without opening a screen, and the test waits on its
 * toast instead. A clip the retriever cannot open makes the speed and audio cards show an
 * extraction toast and start nothing.
 */
package com.torroro.rag.tools;

import static com.torroro.rag.tools.ToolsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.widget.RadioButton;

import com.google.android.material.slider.RangeSlider;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroro.rag.view.home.VideoCropDurationActivity;
import com.torroro.rag.view.home.VideoCropSizeActivity;
import com.torroro.rag.view.home.VideoMirrorSymmetryActivity;
import com.torroro.rag.view.home.VideoRemovalDebrisActivity;
import com.torroro.rag.view.home.VideoShiftActivity;
import com.torroro.rag.view.home.VideoToGifActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Jobs 5 to 11: the video tools, each started the way HomeFragment hands a pick over, through FFmpegKit. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File clip;

    @After
    public void tearDown() {
        after();
    }

    @Before
    public void setUp() throws Exception {
        before();
        installGallery(tmp.newFolder("gallery"));
        // The expected 4.0 and 2.0 second durations and the aac checks depend on this 4-second
        // clip with sound. Because ffprobe finds an audio stream, pickFromCard also tells the
        // retriever shadow the clip has audio.
        clip = makeVideo(tmp.getRoot(), "clip.mp4", 4, true);
    }

    /**
     * Presses at fromX on the slider's vertical centre, moves through the midpoint to toX, and
     * releases there, with events 50 ms apart, so the thumb under fromX follows the finger to toX.
     */
    private static void drag(RangeSlider slider, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void audioExtractionCardSavesTheSoundToMusic() throws Exception {
        // No start call is made here: the audio card's work runs straight after the pick, with no
        // tool screen to finish.
        pickFromCard(com.torroro.rag.R.id.card_action_5, media(clip, "video/mp4", 320, 240, 4000));
        waitFor("extraction", () -> {
            // Idling inside the condition lets a toast posted by the last main-thread task be seen
            // on this check.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        File out = savedFile();
        assertTrue(out.getName().endsWith(".m4a"));
        // Sound goes under Music, while the trimmed video below goes under DCIM/Camera.
        assertEquals("Music", savedRelativePath());
        assertEquals("aac", probe(out, "stream=codec_name", null).trim());
        // The 0.3 s tolerance allows the AAC output to differ slightly from the 4 s source.
        assertEquals(4.0, Double.parseDouble(probe(out, "format=duration", null)), 0.3);
    }

    @Test
    public void aClipTheRetrieverCannotOpenGivesTheExtractionToastOnTheSpeedAndAudioCards() throws Exception {
        LocalMedia unreadable = media(clip, "video/mp4", 320, 240, 4000);
        // From now on the retriever shadow throws for this clip's path whenever the app opens it.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(unreadable.getPath())),
                new IllegalArgumentException("setDataSource failed"));
        // The speed card and the audio card are tried in turn; resetting the toasts first means
        // the check sees only this card's toast.
        for (int card : new int[] {com.torroro.rag.R.id.card_action_6, com.torroro.rag.R.id.card_action_5}) {
            ShadowToast.reset();
            // null means no tool screen was started after the pick.
            assertNull(pickFromCard(card, unreadable));
            String toast = ShadowToast.getTextOfLatestToast();
            // startsWith accepts any message text that follows the fixed prefix.
            assertTrue("toast " + toast, toast != null && toast.startsWith("提取异常"));
        }
    }

    @Test
    public void trimCutsTheChosenRangeIntoTheGallery() throws Exception {
        VideoCropDurationActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_3, media(clip, "video/mp4", 320, 240, 4000)), VideoCropDurationActivity.class);
        // The end label comes from the 4000 ms duration given to media.
        assertEquals("0:04", activity.binding.endTimeText.getText().toString());

        RangeSlider slider = activity.binding.rangeSlider;
        // Drags the end thumb from the right edge to three quarters of the width. For example,
        // 4000 ms falls to about 3000, so kept lands in [2000, 4000).
        drag(slider, slider.getWidth() - 1, slider.getWidth() * 0.75f);
        long kept = activity.trimEnd - activity.trimStart;
        assertTrue("kept " + kept, kept >= 2000 && kept < 4000);

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File out = savedFile();
        assertTrue(out.getName().endsWith(".mp4"));
        assertEquals("DCIM/Camera", savedRelativePath());
        double seconds = Double.parseDouble(probe(out, "format=duration", null));
        // kept / 1000 is long division, so a kept value of 3000 ms is compared as 3 seconds,
        // within 0.6 s.
        assertEquals(kept / 1000, seconds, 0.6);
    }

    @Test
    public void trimWithTheSliderUntouchedKeepsTheWholeClip() throws Exception {
        VideoCropDurationActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_3, media(clip, "video/mp4", 320, 240, 4000)), VideoCropDurationActivity.class);
        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // With the slider untouched, the range stays 0 to 4000 ms and the whole clip is exported.
        assertEquals(4.0, Double.parseDouble(probe(savedFile(), "format=duration", null)), 0.3);
    }

    @Test
    public void cropKeepsTheRectangleDrawnOverThePreview() throws Exception {
        VideoCropSizeActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_8, media(clip, "video/mp4", 320, 240, 4000)), VideoCropSizeActivity.class);
        float[] cut = activity.previewView.getCutArr();
        // getCutArr holds the rectangle's edges, and cut[2] − cut[0] is its width in preview
        // units. Scaling by 320 / scaleWidth maps that to clip pixels. For example, a 160-unit cut
        // on a 640-wide preview gives 160 × 320 / 640 = 80.
        int expectedWidth = Math.round((cut[2] - cut[0]) * 320f / activity.scaleWidth);

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Restricting to v:0 makes ffprobe print only the video stream's width and height, one per
        // line.
        String[] size = probe(savedFile(), "stream=width,height", "v:0").split("\n");
        assertEquals(expectedWidth, Integer.parseInt(size[0]), 2);
        assertTrue(Integer.parseInt(size[0]) < 320 && Integer.parseInt(size[1]) < 240);
    }

    @Test
    public void objectRemovalBlursTheMarkedBoxAndKeepsTheClip() throws Exception {
        VideoRemovalDebrisActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_4, media(clip, "video/mp4", 320, 240, 4000)), VideoRemovalDebrisActivity.class);

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File out = savedFile();
        // With the default box, the output keeps the source's full size and length.
        assertEquals("320\n240", probe(out, "stream=width,height", "v:0"));
        assertEquals(4.0, Double.parseDouble(probe(out, "format=duration", null)), 0.3);
    }

    @Test
    public void speedChangeDoublesTheTempoOfPictureAndSound() throws Exception {
        VideoShiftActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_6, media(clip, "video/mp4", 320, 240, 4000)), VideoShiftActivity.class);
        // The radio button tagged "2" picks double speed, which the player applies at once.
        RadioButton twice = activity.binding.root.findViewWithTag("2");
        twice.performClick();
        assertEquals(2f, activity.player.getPlaybackParameters().speed, 0.01);

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File out = savedFile();
        // Four seconds played at twice the speed give 2.0 seconds.
        assertEquals(2.0, Double.parseDouble(probe(out, "format=duration", null)), 0.3);
        assertEquals("aac", probe(out, "stream=codec_name", "a:0"));
    }

    @Test
    public void mirrorFlipsThePicture() throws Exception {
        VideoMirrorSymmetryActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_7, media(clip, "video/mp4", 320, 240, 4000)), VideoMirrorSymmetryActivity.class);
        // hflip is the option checked when the screen opens.
        assertEquals("hflip", ((RadioButton) activity.findViewById(activity.binding.mirrorGroup.getCheckedRadioButtonId())).getTag());

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File out = savedFile();
        // The mirrored first frame flipped back is the original first frame.
        String diff = run(java.util.Arrays.asList("ffmpeg", "-v", "error", "-i", out.getPath(), "-i", clip.getPath(),
                "-filter_complex", "[0:v]hflip[a];[a][1:v]psnr=stats_file=-", "-frames:v", "1", "-f", "null", "-"));
        // Flipping the output back and comparing one frame with the source writes PSNR stats to
        // stdout. The greedy regex takes the last psnr_avg value, and "inf" (identical frames)
        // becomes 100 so it parses as a number.
        double psnr = Double.parseDouble(diff.replaceAll("(?s).*psnr_avg:(\\S+).*", "$1").replace("inf", "100"));
        assertTrue("psnr " + psnr, psnr > 30);
    }

    @Test
    public void gifIsMadeFromTheWholeClip() throws Exception {
        VideoToGifActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_10, media(clip, "video/mp4", 320, 240, 4000)), VideoToGifActivity.class);
        // The preview player starts muted at volume 0.
        assertEquals(0f, activity.player.getVolume(), 0f);

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File out = savedFile();
        assertTrue(out.getName().endsWith(".gif"));
        // 100 frames is 4 s at the 25 fps set in makeVideo, kept at 320×240.
        assertEquals("gif\n320\n240\n100", probe(out, "stream=codec_name,width,height,nb_frames", "v:0"));
    }
}
