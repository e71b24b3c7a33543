/*
 * Drives the Material tab of the main screen against the local backend: the first wallpapers load,
 * a drag to the end of the list loads more, and a wallpaper's details screen saves the image to
 * the album. Before each test the backend is reset and started with one signed-in account, whose
 * token and id are stored in MMKV. Image writes to one MediaStore row are captured in memory. The
 * test builds each activity itself from the intents the app starts, and polls with `await`, which
 * lets main-thread callbacks of background work run.
 */
package com.torroro.rag.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.torroro.rag.R;
import com.torroro.rag.view.material.MaterialFragment;
import com.torroro.rag.view.material.WallpaperDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import backend.BackendServer;
import backend.DownloadEndpoints;
import backend.State;

/** Job 17: the Material tab pages the backend's wallpapers; a wallpaper's details save it to the album. */
@RunWith(RobolectricTestRunner.class)
public class MaterialGalleryTest {
    /**
     * Receives the bytes the app writes to the MediaStore image row registered in `setUp`, so the
     * test can read back the saved image.
     */
    private final ByteArrayOutputStream album = new ByteArrayOutputStream();
    private State.Account account;

    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
        // The account is stored as logged in: its token and its id, as a string, go under the keys
        // `token` and `userId` in the default MMKV store.
        account = State.addAccount("13800000000", "secret");
        MMKV.defaultMMKV().encode("token", State.login(account));
        MMKV.defaultMMKV().encode("userId", String.valueOf(account.id));
        // The backend's "common_problem" switch is off, as WelcomeActivity stores it.
        AppConfig.switches.put("common_problem", Boolean.FALSE);
        Application app = RuntimeEnvironment.getApplication();
        // Only writes opened on the image row with id 1 reach `album`, so the saved wallpaper must
        // be the first image inserted in this test's environment.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> album);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls for up to 20 s, running due main-looper tasks and then sleeping 20 ms so background
     * threads can deliver. The condition is checked once more after the loop, so a time-out fails
     * here rather than later.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A finger put down at y 400 moves up to 250 and then 100 before lifting 400 ms after the
     * press, so the list's content scrolls 300 px towards its end.
     */
    private static void drag(RecyclerView list) {
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void galleryPagesAndWallpaperSavesToAlbum() throws Exception {
        // From the app's main screen: the Material tab
        FragmentActivity host = Robolectric.buildActivity(com.torroro.rag.view.main.MainActivity.class).setup().get();
        host.findViewById(R.id.nav_material).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MaterialFragment fragment = (MaterialFragment) ((androidx.navigation.fragment.NavHostFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // Fifteen items are expected from the first load. After the drag, the count must reach 20
        // and `pageNum` must read 3.
        await(() -> fragment.galleryAdapter.getItemCount() == 15);
        // A drag on the list that ends with its last item shown asks for the next (last) page.
        RecyclerView list = host.findViewById(R.id.material_gallery_list);
        drag(list);
        await(() -> fragment.galleryAdapter.getItemCount() == 20);
        assertEquals(3, fragment.pageNum);

        // Robolectric only records started activities, so the details screen is built from the
        // recorded intent with `Robolectric.buildActivity`.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, details).setup().get();
        activity.findViewById(R.id.wallpaper_action).performClick();
        // The wait needs both results: the image bytes in the album and a download record on the
        // backend.
        await(() -> album.size() > 0 && !DownloadEndpoints.records().isEmpty());
        byte[] png = album.toByteArray();
        // A PNG file starts with one signature byte followed by the ASCII letters "PNG", so bytes
        // 1 to 3 identify the format.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertEquals(details.getStringExtra("wallpaperUrl"), DownloadEndpoints.records().get(0).source);
        assertEquals(1, DownloadEndpoints.records().get(0).downloadType);
    }
}
