/*
 * Exercises MainActivity under Robolectric against a local backend server that each test starts,
 * resets and stops. The server's endpoint classes do two jobs. They seed answers, such as
 * StartEndpoints.offers, and they expose what the app sent, such as HomeEndpoints.closedPopups, so
 * assertions compare the UI with the server's own data. Replies arrive off the main thread, so
 * waitFor pumps the main looper between checks until a condition holds or 15 s pass. Some tests
 * catch outgoing intents through the shadow activity instead of launching the target screens.
 */
package com.torroro.rag.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.stx.xhb.androidx.XBanner;
import com.tencent.mmkv.MMKV;
import com.torroro.rag.R;
import com.torroro.rag.model.bean.BeanEventClip;
import com.torroro.rag.view.dialog.PopupDialogFragment;
import com.torroro.rag.view.dialog.UpdateDialog;
import com.torroro.rag.view.home.HomeFragment;
import com.torroro.rag.view.home.PictureDoodleActivity;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.material.MaterialFragment;
import com.torroro.rag.view.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.media2.AppInitStore;
import app.tools.MediaPickCallback;
import backend.BackendServer;
import backend.HomeEndpoints;
import backend.StartEndpoints;

/** Jobs 1 (from MainActivity on), 2 and 15: the main screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Reset on every test, so an offer that one test changes, such as the version offer, does
        // not leak into the next.
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The failure message names what was awaited. A condition that is already true returns at once
     * without idling the looper.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Idles first because the navigation transaction from a tab click is committed asynchronously.
     * The current tab is read as the NavHost's primary navigation fragment, which the navigation
     * component sets to the current destination.
     */
    private static Fragment shownTab(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns null until the app adds the dialog fragment under the tag "PopupDialog", so it
     * doubles as a readiness check.
     */
    private static PopupDialogFragment popup(MainActivity activity) {
        return (PopupDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PopupDialog");
    }

    @Test
    public void opensWithHomeAndFetchesInitBannersAndPopup() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(shownTab(activity) instanceof HomeFragment);
        assertEquals(R.id.nav_home, activity.binding.bottomNavigation.getSelectedItemId());
        XBanner banner = activity.findViewById(R.id.home_banner);
        // the placeholder plus one page per banner of the backend
        waitFor("banners", () -> banner.getChildCount() == 1 + HomeEndpoints.banners().size());
        // The init data must land both in AppInitStore and, checked next, in MMKV under
        // "app_init".
        waitFor("app init", () -> AppInitStore.getAppInit() != null);
        assertNotNull(MMKV.defaultMMKV().decodeString("app_init"));
        waitFor("popup", () -> popup(activity) != null);
    }

    @Test
    public void aNewerVersionOnOfferOpensTheForcedUpdateDialogAtStart() throws Exception {
        StartEndpoints.offers().put("versionCode", "18");   // the app runs 17
        // With a forced update, the dialog's button text is the not-cancellable string asserted
        // below.
        StartEndpoints.offers().put("forceUpdate", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the home popup may open over it
        Supplier<Dialog> update = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().orElse(null);
        waitFor("update dialog", () -> update.get() != null);
        assertTrue(update.get().isShowing());
        assertEquals(activity.getString(R.string.update_not_cancel), ((TextView) update.get().findViewById(R.id.dowloadText)).getText().toString());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.nav_material).performClick();
        assertTrue(shownTab(activity) instanceof MaterialFragment);
        // A non-null view shows that the fragment was created and inflated, not only that its tab
        // was selected.
        assertNotNull(shownTab(activity).getView());
        activity.findViewById(R.id.nav_mine).performClick();
        assertTrue(shownTab(activity) instanceof MineFragment);
        assertNotNull(shownTab(activity).getView());
        activity.findViewById(R.id.nav_home).performClick();
        assertTrue(shownTab(activity) instanceof HomeFragment);
    }

    @Test
    public void popupClosedWithDontShowAgainIsRecordedByTheBackend() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits for binding, because the fragment is added before its views exist and the
        // clicks below need them.
        waitFor("popup", () -> popup(activity) != null && popup(activity).binding != null);
        PopupDialogFragment dialog = popup(activity);

        dialog.binding.checkBox.performClick();
        dialog.binding.close.performClick();

        // No token is set in this test, so the close is looked up under the "guest" key.
        waitFor("close record", () -> !HomeEndpoints.closedPopups("guest").isEmpty());
        assertTrue(HomeEndpoints.closedPopups("guest").contains(dialog.popup.getId()));
        // dismiss() posts the fragment's removal to the main looper; the record may reach the backend before it runs
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popup(activity));
    }

    @Test
    public void bannerClickOpensItsLink() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        XBanner banner = activity.findViewById(R.id.home_banner);
        // More than one child means at least one banner page has been added beyond the
        // placeholder.
        waitFor("banners", () -> banner.getChildCount() > 1);

        // page 0 is the link banner; child 0 is the placeholder
        banner.getChildAt(1).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The click must open an ACTION_VIEW intent whose data is the first server banner's
        // outside-chain address.
        assertEquals(HomeEndpoints.banners().get(0).getOutsideChain(), opened.getDataString());
    }

    @Test
    public void eventCardSwitchesToTheMaterialTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.card_event).performClick();

        // The switch goes through the bottom navigation and may land later, so the selected item
        // is polled instead of checked at once.
        waitFor("material tab", () -> activity.binding.bottomNavigation.getSelectedItemId() == R.id.nav_material);
        assertTrue(shownTab(activity) instanceof MaterialFragment);
    }

    @Test
    public void cardOpensThePickerWithItsCodeAndThePickReachesTheEditor() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // PictureSelector opens no picker within 600 ms of the last on the boot clock (DoubleUtils): a phone has been up
        // longer than Robolectric's 100 ms, and the last time is a fresh process's, not one another test left in the sandbox
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, 0);
        // With the last time zeroed, advancing the clock by 1 s puts it beyond the 600 ms window,
        // since 1000 > 600.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the doodle card picks one image under code 1
        activity.findViewById(R.id.card_action_2).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(SelectMimeType.ofImage(), config.chooseMode);
        MediaPickCallback callback = (MediaPickCallback) config.onResultCallListener;
        // The picker's result listener is the app's MediaPickCallback, and its position carries
        // the card's code: 1 for the doodle card.
        assertEquals(1, callback.position);

        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia("/sdcard/DCIM/a.png", "image/png"));
        // One image is handed to the callback directly, without the picker activity running. This
        // must start the doodle editor and post a sticky BeanEventClip.
        callback.onResult(picked);

        assertEquals(PictureDoodleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // removeStickyEvent returns the event and also clears it, so later tests in the process do
        // not receive it.
        BeanEventClip clip = EventBus.getDefault().removeStickyEvent(BeanEventClip.class);
        assertNotNull(clip);
    }

    @Test
    public void aLapsedSessionRelaunchesLogin() throws Exception {
        // The server does not know this token, and the test expects the app to start LoginActivity
        // and to report that no one is logged in.
        MMKV.defaultMMKV().encode("token", "lapsed");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor("login", () -> {
            // Peeking leaves the intent queued, so repeated polls do not consume it.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && "com.torroro.rag.view.login.LoginActivity".equals(next.getComponent().getClassName());
        });
        assertFalse(AppInitStore.isLoggedIn());
    }

    @Test
    public void rewardedAdOfTheMemberPromptEndsWithTheRewardAnnounced() throws Exception {
        // signed in, with the free downloads used up
        backend.State.Account account = backend.State.addAccount("13800000003", "secret");
        // With zero downloads left, parsing a link returns the answer that opens the member prompt
        // instead of a download.
        account.extra.put("availableDownCount", 0);
        MMKV.defaultMMKV().encode("token", backend.State.login(account));
        MMKV.defaultMMKV().encode("userId", String.valueOf(account.id));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_material).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) activity.findViewById(R.id.material_link)).setText("http://127.0.0.1:18080/clip3.mp4");
        activity.findViewById(R.id.material_parse).performClick();

        // the backend's answer (no uses left, an ad can earn more) opens the member prompt
        waitFor("member prompt", () -> activity.getSupportFragmentManager().findFragmentByTag("MemberAdDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("MemberAdDialog").getView() != null);
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("MemberAdDialog");
        assertEquals("免费下载次数已用完，开通会员即可无限次下载",
                ((android.widget.TextView) prompt.getView().findViewById(R.id.member_ad_title)).getText().toString());
        prompt.getView().findViewById(R.id.member_ad_third).performClick();   // 看广告领取次数

        // Waits until the latest dialog is an AppCompat AlertDialog, the type of the reward
        // announcement.
        waitFor("reward", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        android.app.Dialog reward = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("获取奖励成功，请前往 我的 页面查看", ((android.widget.TextView) reward.findViewById(android.R.id.message)).getText().toString());
        // By the time the reward shows, an ad holder must exist on the activity and the prompt
        // fragment must have been removed.
        assertNotNull(activity.adHolder);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MemberAdDialog"));
    }
}
