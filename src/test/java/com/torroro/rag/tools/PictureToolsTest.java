/*
 * Drives the doodle and watermark picture screens under Robolectric with native graphics, reaching
 * each through pickFromCard with a 200×150 white PNG, then checks what lands in the gallery
 * provider. setUp starts the backend and installs an empty Gallery before writing the picture, so
 * savedFile finds only the item the test exports. tearDown closes every screen that start opened.
 * The pixel checks rely on the source being pure white: any red or blue found must come from the
 * tool's drawing. The last test checks that an out-of-range opacity blocks both preview and
 * export.
 */
package com.torroro.rag.tools;

import static com.torroro.rag.tools.ToolsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.torroro.rag.model.util.doodle.DoodleView;
import com.torroro.rag.view.home.PictureDoodleActivity;
import com.torroro.rag.view.home.PictureWatermarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 3 and 4: the picture tools, started the way HomeFragment hands a picked picture over. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {
    /**
     * Each test gets its own gallery folder and picture file, deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File picture;

    @After
    public void tearDown() {
        // after stops the backend and pauses, stops and destroys every activity that start built,
        // so no screen lives on into the next test.
        after();
    }

    @Before
    public void setUp() throws Exception {
        // before removes sticky EventBus events, so a pick left over from an earlier test cannot
        // reach this test's screen.
        before();
        // installGallery clears the provider's static lists before registering it, which keeps
        // savedFile's exactly-one-item check per test.
        installGallery(tmp.newFolder("gallery"));
        picture = tmp.newFile("picture.png");
        // The 200×150 size matches the width and height that each test passes to media.
        Bitmap white = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so every pixel decodes back as exactly Color.WHITE, which the
            // exact-match counts and the doodle test's bottom-pixel check rely on.
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Pixels of the colour, or (for blue) tinted towards it by the anti-aliased text edges. */
    private static int colouredPixels(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // For blue, a pixel counts when its blue channel beats red by more than 60. For
                // example, a blended edge pixel (80, 80, 200) counts because 200 > 140, while
                // white never does. Any other colour needs an exact ARGB match.
                if (colour == Color.BLUE ? Color.blue(p) > Color.red(p) + 60 : p == colour) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void doodleIsDrawnOverThePictureAndSavedAsPng() throws Exception {
        // start asserts that the intent from the card names PictureDoodleActivity before it builds
        // and resumes that screen.
        PictureDoodleActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_2, media(picture, "image/png", 200, 150, 0)), PictureDoodleActivity.class);
        DoodleView doodle = activity.binding.doodleView;
        // waitFor idles the main looper every 50 ms, for up to 60 s, until the picture view holds
        // a drawable.
        waitFor("picture", () -> activity.binding.pictureView.getDrawable() != null);
        // The system creates the drawing surface once the window shows it.
        for (SurfaceHolder.Callback callback : shadowOf(doodle).getFakeSurfaceHolder().getCallbacks()) {
            // Every callback the view registered on its holder is told about the surface before
            // the strokes are sent.
            callback.surfaceCreated(doodle.getHolder());
        }
        doodle.setColor(Color.RED);
        doodle.setSize(12);
        doodle.setType(shape.ShapeType.Pen);
        // One stroke runs along y=20 from x=10 to x=100, and all three events share the down time
        // t.
        long t = SystemClock.uptimeMillis();
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 20, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 20, 0));

        activity.binding.saveButton.performClick();
        waitFor("save", activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File out = savedFile();
        assertTrue(out.getName().endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The point (50, 20) lies mid-stroke under the 12-wide red pen. A pixel 5 rows above the
        // bottom edge lies far from the stroke and stays white, which shows the picture is still
        // beneath the drawing.
        assertEquals(Color.RED, saved.getPixel(50, 20));
        assertEquals(Color.WHITE, saved.getPixel(50, saved.getHeight() - 5));
    }

    @Test
    public void watermarkTextIsTiledOverThePictureAndSaved() throws Exception {
        // card_action_9 leads to the watermark screen.
        PictureWatermarkActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_9, media(picture, "image/png", 200, 150, 0)), PictureWatermarkActivity.class);
        // The cast to BitmapDrawable further down needs the preview to hold one, so the test waits
        // for that.
        waitFor("picture", () -> activity.binding.preview.getDrawable() instanceof BitmapDrawable);

        // The colour sheet hands its choice back as the "watermark_result" fragment result.
        Bundle colour = new Bundle();
        colour.putInt("watermark_text_color", Color.BLUE);
        activity.getSupportFragmentManager().setFragmentResult("watermark_result", colour);
        activity.binding.textInput.setText("RAG");
        // Opacity 255 draws the text fully opaque, so its blue pixels stand out against white.
        activity.binding.opacityInput.setText("255");
        activity.binding.offsetCheckBox.setChecked(true);
        activity.binding.previewButton.performClick();
        Bitmap preview = ((BitmapDrawable) activity.binding.preview.getDrawable()).getBitmap();
        // More than 20 blue-leaning pixels show that the text was drawn onto the preview.
        assertTrue(colouredPixels(preview, Color.BLUE) > 20);

        activity.binding.exportButton.performClick();
        waitFor("export", activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The preview still shows its bitmap, so the export may not recycle it.
        assertFalse(preview.isRecycled());
        Bitmap saved = BitmapFactory.decodeFile(savedFile().getPath());
        // The watermark is drawn on the picture as the preview shows it (Glide fits it to the view).
        assertEquals(preview.getWidth(), saved.getWidth());
        assertTrue(colouredPixels(saved, Color.BLUE) > 20);
        // At least one pure white pixel must remain, so the tiled text has not covered the whole
        // picture.
        assertNotEquals(0, colouredPixels(saved, Color.WHITE));
    }

    @Test
    public void watermarkRefusesAnOpacityAbove255() throws Exception {
        PictureWatermarkActivity activity = start(pickFromCard(com.torroro.rag.R.id.card_action_9, media(picture, "image/png", 200, 150, 0)), PictureWatermarkActivity.class);
        activity.binding.textInput.setText("RAG");
        // 300 is outside the 0–255 range that the toast below asks for.
        activity.binding.opacityInput.setText("300");
        activity.binding.previewButton.performClick();
        assertEquals("请输入0-255之间的数字", ShadowToast.getTextOfLatestToast());
        activity.binding.exportButton.performClick();
        // With the preview rejected, export shows a different toast instead of saving.
        assertEquals("请设置水印", ShadowToast.getTextOfLatestToast());
    }
}
