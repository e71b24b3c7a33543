/*
 * Tests the app's start from the manifest's launcher intent: Welcome, then the agreement screen on
 * a first run, then Main, against a freshly reset and started backend. `welcomeLeadsTo` checks
 * that the launcher is WelcomeActivity, builds it and returns the next intent it starts. The
 * `firstUsed` flag in MMKV chooses between the agreement and Main. Further tests check the
 * agreement screen's agree, disagree and link actions, and how the start copes with a splash ad
 * and with a backend that is down.
 */
package com.torroro.rag.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.tencent.mmkv.MMKV;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.welcome.ProtocolActivity;
import com.torroro.rag.view.welcome.WebActivity;
import com.torroro.rag.view.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.AppConfig;
import backend.BackendServer;
import backend.StartEndpoints;

/** The start path from the manifest's launcher: Welcome, the agreement on a first run, then Main. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    @Before
    public void setUp() {
        BackendServer.reset();
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Starts the manifest's launcher and waits until it starts the next screen. */
    private static Intent welcomeLeadsTo() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        return nextStarted(welcome);
    }

    /**
     * Up to 100 rounds, each advancing the main looper's clock by 100 ms so delayed posts such as
     * splash timers fire. Each round also sleeps 20 ms of real time for network threads. That
     * gives about 10 s of looper time before null is returned.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Built without an intent, as the tests that use it need no extras.
     */
    private static ProtocolActivity protocol() {
        return Robolectric.buildActivity(ProtocolActivity.class).setup().get();
    }

    @Test
    public void firstRunAgreementThenMain() throws Exception {
        Intent next = welcomeLeadsTo();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        // the switches the backend sent are kept
        assertEquals(Boolean.TRUE, AppConfig.switches.get("chunked_download"));

        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, next).setup().get();
        ((CheckBox) activity.findViewById(2131428607)).setChecked(true);
        activity.findViewById(2131428605).performClick();
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // `decodeBool` defaults to true here, so reading false proves that agreeing wrote the
        // flag.
        assertFalse(MMKV.defaultMMKV().decodeBool("firstUsed", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeNeedsTheCheckbox() throws Exception {
        ProtocolActivity activity = protocol();
        activity.findViewById(2131428605).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读协议后并同意", ShadowToast.getTextOfLatestToast());
        // The flag still reads true, which means it was not written false: the click without the
        // checkbox only toasts.
        assertTrue(MMKV.defaultMMKV().decodeBool("firstUsed", true));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeLeaves() {
        ProtocolActivity activity = protocol();
        activity.findViewById(2131428606).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinkOpensWebPage() throws Exception {
        ProtocolActivity activity = protocol();
        activity.findViewById(2131428610).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The page must load exactly the URL passed in the intent's `link` extra.
        assertEquals(web.getStringExtra("link"), shadowOf((android.webkit.WebView) page.findViewById(2131429043)).getLastLoadedUrl());
    }

    @Test
    public void laterRunSkipsTheAgreement() throws Exception {
        // With `firstUsed` false, Welcome skips the agreement and opens Main directly.
        MMKV.defaultMMKV().encode("firstUsed", false);
        Intent next = welcomeLeadsTo();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashAdShowsAndGoesOn() throws Exception {
        // The backend is told to send the `splash_ad` switch as 1. The start must still reach the
        // agreement within `nextStarted`'s window.
        StartEndpoints.switches().put("splash_ad", 1);
        Intent next = welcomeLeadsTo();
        assertNotNull(next);
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backendFailureToastsAndGoesOn() throws Exception {
        // With the backend stopped, Welcome must toast the network error and still move on to the
        // agreement.
        BackendServer.stop();
        Intent next = welcomeLeadsTo();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
