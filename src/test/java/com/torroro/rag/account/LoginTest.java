/*
 * Robolectric tests of the login screen's flows against BackendServer, whose State holds the
 * accounts and the SMS codes it issued. Each test starts and resets the server and clears the
 * stored login. Helpers find views by id in the activity or in any shown fragment, type text,
 * click, tap by touch position, and wait by idling the main looper. signUp, loggedIn and
 * passwordLogin also serve other account tests as starting points. Cases cover sign-up, password
 * and code login, a wrong code, a password reset, WeChat login with phone binding, and a missing
 * WeChat.
 */
package com.torroro.rag.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.media2.AppInitStore;

import backend.BackendServer;
import backend.State;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torroro.rag.view.login.LoginActivity;
import com.torroro.rag.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 19: the login screen against the backend stand-in (sign-up, password, SMS code, reset). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The single number used throughout; SMS codes are looked up under purpose plus this number.
     */
    static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        AppInitStore.clearLoginInfo();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Lets the main looper and the app's IO threads run until the condition holds (or 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round idles 20 ms of looper time, so delayed posts run, and sleeps 20 ms of real
        // time for background threads; after 500 rounds the final check fails with "timed out"
        // instead of returning quietly.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void settle() throws InterruptedException {
        // Ten rounds of 50 ms looper time and 20 ms sleep with no condition, used after clicks and
        // taps to let posted work and quick network replies run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A view of the screen, or of a sheet or dialog fragment shown over it. */
    static View view(Activity activity, int id) {
        // Fragments are searched only when the activity has no such view; the first fragment
        // holding it wins, and a view found nowhere fails the test with its id in hex.
        View view = activity.findViewById(id);
        if (view == null && activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (view == null && fragment.getView() != null) {
                    view = fragment.getView().findViewById(id);
                }
            }
        }
        assertNotNull("view " + Integer.toHexString(id), view);
        return view;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    static void click(Activity activity, int id) throws InterruptedException {
        view(activity, id).performClick();
        settle();
    }

    /** A finger's tap where the text is seen: the touch goes to whichever view lies there. */
    static void tap(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches parts of a text regardless of case, so only views whose whole
        // text equals the label are kept; the first one left is tapped.
        found.removeIf(view -> !text.contentEquals(((TextView) view).getText()));   // the label itself, not a text holding it
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // The touch point is the label's centre in window coordinates; a down and an up 50 ms
        // apart go through the decor view, so whichever view is hit handles them, as it would a
        // finger's tap.
        float x = at[0] + found.get(0).getWidth() / 2f, y = at[1] + found.get(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The code the backend printed (the SMS) for this purpose and number. */
    static String sms(String purpose) throws InterruptedException {
        // Waits until the server has stored a code under the key purpose:number, e.g.
        // "register:13800138000".
        waitFor(() -> State.codes.containsKey(purpose + ":" + PHONE));
        return State.codes.get(purpose + ":" + PHONE);
    }

    static Activity openLogin() throws InterruptedException {
        // Built and taken through setup, then settled so its first posted work runs.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return activity;
    }

    /** A new user signs up from the login screen: code, password, agreement; the app is then signed in. */
    static void signUp(String password) throws InterruptedException {
        // Order matters: the code is requested before it is read from State, and the agreement box
        // is ticked before the register click, which must then finish the activity and leave a
        // stored login.
        Activity login = openLogin();
        click(login, 2131428957);                  // code-login tab: "注册账号"
        type(login, 2131428737, PHONE);
        click(login, 2131428731);                  // 获取验证码
        type(login, 2131428738, sms("register"));
        type(login, 2131428736, password);
        ((CheckBox) view(login, 2131428733)).setChecked(true);
        click(login, 2131428732);                  // 注册
        waitFor(login::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
    }

    /** The backend afresh, with the account PHONE logged in by its password (the account tests' start). */
    static void loggedIn() throws Exception {
        // Calls setUp directly because other test classes use this from their own @Before; adding
        // the account to State skips the sign-up screen.
        new LoginTest().setUp();
        State.addAccount(PHONE, "secret1");
        Activity login = passwordLogin("secret1");
        waitFor(login::isFinishing);
    }

    static Activity passwordLogin(String password) throws InterruptedException {
        Activity login = openLogin();
        ((CheckBox) view(login, 2131428254)).setChecked(true);
        type(login, 2131428534, PHONE);
        type(login, 2131428533, password);
        click(login, 2131428532);                  // 登录 (password tab)
        return login;
    }

    @Test
    public void newUserSignsUpLogsOutAndLogsInByPasswordAndCode() throws Exception {
        signUp("secret1");
        // Sign-up leaves exactly one account on the server.
        assertEquals(1, State.accounts.size());
        AppInitStore.clearLoginInfo();             // log out

        Activity login = passwordLogin("secret1");
        waitFor(login::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
        AppInitStore.clearLoginInfo();

        login = openLogin();
        ((CheckBox) view(login, 2131428254)).setChecked(true);
        type(login, 2131428953, PHONE);
        click(login, 2131428951);                  // 获取验证码 (code tab)
        // The code button is disabled right after a code is requested.
        assertFalse(view(login, 2131428951).isEnabled());
        type(login, 2131428954, sms("login"));
        click(login, 2131428952);                  // 登录 (code tab)
        waitFor(login::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
    }

    @Test
    public void wrongCodeIsRefusedWithTheMessage() throws Exception {
        signUp("secret1");
        AppInitStore.clearLoginInfo();
        Activity login = openLogin();
        ((CheckBox) view(login, 2131428254)).setChecked(true);
        type(login, 2131428953, PHONE);
        click(login, 2131428951);
        String code = sms("login");
        // Picks a six-digit code that always differs from the real one.
        type(login, 2131428954, code.equals("000000") ? "111111" : "000000");
        click(login, 2131428952);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppInitStore.isLoggedIn());
    }

    @Test
    public void passwordIsResetAndTheNewOneLogsIn() throws Exception {
        signUp("secret1");
        AppInitStore.clearLoginInfo();
        Activity login = openLogin();
        click(login, 2131428531);                  // password tab: 忘记密码
        type(login, 2131428024, PHONE);
        click(login, 2131428020);                  // 获取验证码
        type(login, 2131428025, sms("forgot"));
        type(login, 2131428023, "secret2");
        click(login, 2131428019);                  // 重置密码
        // The reset is confirmed through the password stored on the server.
        waitFor(() -> "secret2".equals(State.account(PHONE).password));

        // The old password is then refused with the toast and the screen stays open; the new one
        // finishes the login.
        Activity old = passwordLogin("secret1");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        Activity fresh = passwordLogin("secret2");
        waitFor(fresh::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
    }

    /** WeChat's answer to the app's entry activity, sent the way WeChat sends it. */
    static Activity weChatAnswers(String code) {
        // Builds a successful SendAuth response carrying the given code, packs it with WeChat's
        // token mark, and sends it through MMessageActV2 from a context that reports WeChat's
        // package name; the intent that send starts is then used to build and set up
        // WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its answers (ConstantsAPI.Token), checked by handleIntent
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void weChatLoginBindsAPhoneThenLogsIn() throws Exception {
        // WeChat must appear installed; otherwise the login click shows the install message, as
        // the last test checks.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity login = openLogin();
        ((CheckBox) view(login, 2131428254)).setChecked(true);
        click(login, 2131428266);                  // 微信登录: the request goes to WeChat
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // For a WeChat user with no bound phone, the bind-phone form appears on the login screen;
        // binding needs its own SMS code with purpose "bind".
        weChatAnswers("wx-code-1");
        settle();
        type(login, 2131427479, PHONE);            // a new WeChat user binds a phone number
        click(login, 2131427476);
        type(login, 2131427480, sms("bind"));
        click(login, 2131427475);
        waitFor(login::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
        // Binding stores an openId in the account's extra map.
        assertNotNull(State.account(PHONE).extra.get("openId"));

        AppInitStore.clearLoginInfo();             // the bound WeChat user logs in at once
        Activity again = openLogin();
        // The same code now meets the bound account, so the login screen finishes with no form in
        // between.
        weChatAnswers("wx-code-1");
        waitFor(again::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
    }

    @Test
    public void weChatLoginWithoutWeChatShowsTheMessage() throws Exception {
        // With no WeChat package installed, the click shows the install toast.
        Activity login = openLogin();
        ((CheckBox) view(login, 2131428254)).setChecked(true);
        click(login, 2131428266);                  // 微信登录
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }
}
