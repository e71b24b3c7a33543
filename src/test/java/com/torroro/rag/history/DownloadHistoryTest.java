/*
 * Runs the download-history screen under Robolectric against a local backend server. Each test
 * resets and starts the server, adds a fresh account, and stores that account's login token and id
 * in MMKV before any request or activity is made. Records are seeded either through the app's own
 * analyse call or directly through DownloadEndpoints. The first test walks from the main screen
 * into history, loads the second page by dragging the list, and checks a delete against both the
 * server's record list and the adapter. The second checks that after recreation the second tab's
 * fragment still lists its own type of records.
 */
package com.torroro.rag.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryActivity;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryChildFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import backend.BackendServer;
import backend.DownloadEndpoints;
import backend.State;
import retrofit2.Response;

/** Job 18: the history pages the account's records, selects them and deletes them on the backend. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHistoryTest {
    /**
     * Created anew in setUp for every test; the second test passes it to addRecord so the seeded
     * records belong to the logged-in user.
     */
    private State.Account account;

    @Before
    public void setUp() {
        // Paired with stop in tearDown, so each test starts from the server's initial state
        // instead of one a previous test changed.
        BackendServer.reset();
        BackendServer.start();
        account = State.addAccount("13800000001", "secret");
        // Written before anything else runs so that both the blocking analyse calls and the
        // activities' requests go out as this account.
        MMKV.defaultMMKV().encode("token", State.login(account));
        MMKV.defaultMMKV().encode("userId", String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls for up to 20 s. Each round idles the main looper so posted callbacks such as adapter
     * updates and toasts run, then sleeps 20 ms so network threads can progress. The condition is
     * read once more after the loop, so a result that lands in the last round still passes, and a
     * timeout fails as an assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Each link the app has the backend analyse leaves a record (type 0, links). */
    private static void analyse(String url) {
        RequestParams params = new RequestParams();
        params.put(url, "url");
        // blockingFirst makes each call synchronous, so all twelve records exist on the server
        // before the history screen is opened; a non-2xx reply fails the test at once.
        Response<HttpBean> response = ApiClient.fileService.analyzeWatermarkUrl(params.buildBody()).blockingFirst();
        assertTrue(response.isSuccessful());
    }

    /**
     * Swipes upward from y=400 through 250 to 100 and lifts, using one downTime across 400 ms of
     * event time. The test relies on this gesture, added after scrollToPosition, to start the next
     * page load.
     */
    private static void drag(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void historyPagesSelectsAndDeletes() throws Exception {
        // Twelve records give a first page of 10 and a second page of 2, the counts awaited below.
        for (int i = 1; i <= 12; i++) {
            analyse("http://127.0.0.1:" + BackendServer.PORT + "/wallpaper/" + i + ".png");
        }
        // From the app's main screen: the Mine tab's 下载记录
        com.torroro.rag.view.main.MainActivity main = Robolectric.buildActivity(com.torroro.rag.view.main.MainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_download_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The history screen is reached by an intent, so the activity is built from that recorded
        // intent to keep whatever the main screen put in it.
        android.content.Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadHistoryActivity.class.getName(), history.getComponent().getClassName());
        DownloadHistoryActivity activity = Robolectric.buildActivity(DownloadHistoryActivity.class, history).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The list must have laid-out children and a nonzero scroll range, otherwise the drag
        // would find nothing to scroll.
        await(() -> list.getChildCount() > 0 && list.computeVerticalScrollRange() > 0);
        // Dragged to its end, the list loads the second page (two more records).
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list);
        await(() -> list.getAdapter().getItemCount() == 12);

        // Delete with nothing selected only asks for a selection.
        activity.findViewById(R.id.deleteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);

        // The newest record comes first; select the first two rows and delete them.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 0 and 1 hold the two newest records; the loop below checks that only ids up to 10
        // remain, so these were ids 12 and 11.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        first.findViewById(R.id.item_history_select).performClick();
        second.findViewById(R.id.item_history_select).performClick();
        assertTrue(first.findViewById(R.id.item_history_select).isSelected());
        activity.findViewById(R.id.deleteBtn).performClick();
        // The server count is checked as well as the adapter's, so the test proves the delete
        // reached the backend and was not only removed from the list.
        await(() -> DownloadEndpoints.records().size() == 10);
        await(() -> list.getAdapter().getItemCount() == 10);
        for (DownloadEndpoints.Record record : DownloadEndpoints.records()) {
            assertTrue(record.id <= 10);
        }

        // Select all marks every row.
        activity.findViewById(R.id.downBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_select).isSelected());
        // Select-all alone deletes nothing: the server still holds the 10 records.
        assertEquals(10, DownloadEndpoints.records().size());
    }

    @Test
    public void recreatedHistoryStillShowsEachPagesRecords() throws Exception {
        // One type-0 record and two type-1 records, so the second tab should show exactly two
        // rows.
        DownloadEndpoints.addRecord(account, 0, "http://127.0.0.1:" + BackendServer.PORT + "/clip.mp4", "http://127.0.0.1:" + BackendServer.PORT + "/wallpaper/1.png");
        DownloadEndpoints.addRecord(account, 1, "http://127.0.0.1:" + BackendServer.PORT + "/wallpaper/2.png", "http://127.0.0.1:" + BackendServer.PORT + "/wallpaper/2.png");
        DownloadEndpoints.addRecord(account, 1, "http://127.0.0.1:" + BackendServer.PORT + "/wallpaper/3.png", "http://127.0.0.1:" + BackendServer.PORT + "/wallpaper/3.png");
        ActivityController<DownloadHistoryActivity> controller = Robolectric.buildActivity(DownloadHistoryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadHistoryActivity activity = controller.recreate().get();   // a rotation
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.history_tabs)).getTabAt(1).select();
        // After recreation the fragment at tab position 1 is looked up by the tag "f1", which
        // checks that the restored fragment is still bound to type-1 records.
        DownloadHistoryChildFragment second = (DownloadHistoryChildFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView list = second.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);   // the wallpapers (type 1)
    }
}
