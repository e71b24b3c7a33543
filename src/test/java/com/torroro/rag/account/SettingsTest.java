/*
 * Robolectric tests of the settings screen, personal centre, about page and update flow, run
 * against the test backend, whose State the tests read directly. Besides the tests, the class
 * holds helpers that MineScreensTest imports. openSettings opens the settings screen and mineTab
 * waits for app init before switching tabs. started turns the next matching started intent into a
 * live activity, and text reads a TextView. Each test begins logged in through
 * LoginTest.loggedIn(), acts through view ids and clicks, then checks AppInitStore's session, the
 * latest toast, or the account data in State. BackendServer is stopped after each one.
 */
package com.torroro.rag.account;

import static com.torroro.rag.account.LoginTest.PHONE;
import static com.torroro.rag.account.LoginTest.click;
import static com.torroro.rag.account.LoginTest.passwordLogin;
import static com.torroro.rag.account.LoginTest.sms;
import static com.torroro.rag.account.LoginTest.type;
import static com.torroro.rag.account.LoginTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.media2.AppInitStore;
import app.ads.adapter.ApiClient;
import app.network.BypassVpnListener;
import app.network.VpnBypassClient;

import backend.AccountEndpoints;
import backend.BackendServer;
import backend.MineEndpoints;
import backend.StartEndpoints;
import backend.State;

import com.torroro.rag.R;
import com.torroro.rag.model.util.DebugLogWriter;
import com.torroro.rag.view.dialog.UpdateDialog;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.mine.PersonalCenterActivity;
import com.torroro.rag.view.mine.set.AboutUsActivity;
import com.torroro.rag.view.mine.set.SetUpActivity;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20 and 21: the personal centre and the settings screen's account actions against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() throws Exception {
        LoginTest.loggedIn();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static Activity openSettings() throws InterruptedException {
        Activity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // settle lets the screen's start-up work finish before the caller clicks anything.
        LoginTest.settle();
        return settings;
    }

    /** The main screen (which fetches app init) on its Mine tab. */
    static MainActivity mineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fetch is asynchronous, so the tab is opened only once AppInitStore holds its result.
        waitFor(() -> AppInitStore.getAppInit() != null);
        main.findViewById(R.id.nav_mine).performClick();
        LoginTest.settle();
        return main;
    }

    /** The screen `from` started last, opened as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents for other screens are consumed and dropped on the way; e.g. if `from` started A
        // and then B, asking for B skips A, and a later call can no longer find A.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // The intent is null here when the queue ran out without a match.
        assertTrue(type.getSimpleName() + " not started", intent != null);
        // Building with the captured intent hands its extras to the new screen as the system
        // would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        LoginTest.settle();
        return activity;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view under the id is not a TextView.
        return ((TextView) LoginTest.view(activity, id)).getText().toString();
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() throws Exception {
        Activity settings = openSettings();
        click(settings, 2131428715);               // 修改密码
        click(settings, 2131427545);               // 获取验证码
        type(settings, 2131427547, sms("change_password"));
        type(settings, 2131427548, "secret2");
        type(settings, 2131427546, "secret2");
        click(settings, 2131427544);               // 确定
        // The screen finishes once the change is accepted; the session is then cleared, so the
        // logins below start from scratch.
        waitFor(settings::isFinishing);
        assertFalse(AppInitStore.isLoggedIn());

        // The old password must now be refused with the error toast and leave the login screen
        // open.
        Activity old = passwordLogin("secret1");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        Activity login = passwordLogin("secret2");
        waitFor(login::isFinishing);
        assertTrue(AppInitStore.isLoggedIn());
    }

    @Test
    public void cancelledAccountCannotLogIn() throws Exception {
        Activity settings = openSettings();
        click(settings, 2131428714);               // 注销账号
        type(settings, R.id.etFirst, PHONE);
        click(settings, R.id.btnAuth);
        type(settings, R.id.etSecond, sms("cancel"));
        click(settings, R.id.btnNext);
        waitFor(settings::isFinishing);
        assertFalse(AppInitStore.isLoggedIn());

        // A cancelled account is refused with the same message as a wrong password.
        Activity login = passwordLogin("secret1");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void debugLogArrivesAtTheBackend() throws Exception {
        DebugLogWriter.openLogFile();              // the app's debug log of this run
        Activity settings = openSettings();
        click(settings, 2131428721);               // 上传日志
        // The upload runs in the background, so the test waits until the backend has recorded
        // exactly one body.
        waitFor(() -> AccountEndpoints.uploadedLogs().size() == 1);
        // ISO-8859-1 maps every byte to one char, so the multipart body, zip bytes included,
        // decodes without loss and its header text can be searched.
        String body = new String(AccountEndpoints.uploadedLogs().get(0), StandardCharsets.ISO_8859_1);
        // Together with the next check, this proves the form part names a file ending in .zip.
        assertTrue(body.contains("filename=\""));
        assertTrue(body.contains(".zip\""));
        waitFor(() -> "已上传日志，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bypassListenerBindsTheBackendsSocketToTheNetworkOutsideTheVpn() throws Exception {
        // The bypass client's own DNS needs the device's libcore, so the listener runs on a client whose
        // lookup keeps the backend's host name, as a name from DNS has
        OkHttpClient client = new OkHttpClient.Builder().eventListener(new BypassVpnListener())
                .dns(host -> List.of(InetAddress.getByAddress(host, InetAddress.getByName(host).getAddress()))).build();
        // Only the connection matters, so the response is closed unread.
        client.newCall(new Request.Builder().url(ApiClient.baseUrl).build()).execute().close();
        // bypassNetwork is a shadowed Network that counts the sockets bound to it; at least one
        // means the listener bound the backend's connection.
        assertTrue(shadowOf(VpnBypassClient.bypassNetwork).boundSocketCount() > 0);
    }

    @Test
    public void nicknameIsSavedInThePersonalCentre() throws Exception {
        Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Waits until the loaded profile shows the phone, so the name is typed into a form that is
        // already filled in.
        waitFor(() -> PHONE.contentEquals(((TextView) LoginTest.view(centre, 2131428563)).getText()));
        type(centre, 2131428559, "小明");
        click(centre, 2131428556);                 // 保存
        waitFor(centre::isFinishing);
        // Read from the backend's account State, which proves that the new name reached the
        // server.
        assertEquals("小明", State.account(PHONE).nickname);
    }

    @Test
    public void logOutClearsTheSession() throws Exception {
        Activity settings = openSettings();
        click(settings, 2131428704);               // 退出登录
        // No wait is needed, because logging out finishes the screen within the click.
        assertTrue(settings.isFinishing());
        assertFalse(AppInitStore.isLoggedIn());
        // The account itself remains on the backend; only the local session is gone.
        assertEquals(1, State.accounts.size());
    }

    @Test
    public void offeredUpdateDownloadsTheApkAndAsksToInstallIt() throws Exception {
        // An offered version code that the build treats as newer, which yields the hint checked in
        // the version text below.
        StartEndpoints.offers().put("versionCode", "19");
        MainActivity main = mineTab();
        click(main, R.id.mine_settings);           // 设置
        Activity settings = started(main, SetUpActivity.class);
        assertEquals("1.1.5 (有新版本，点击更新)", text(settings, R.id.set_version));
        click(settings, R.id.set_update);          // 检查更新
        // The update dialog is the latest dialog, shown by the click above.
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.openUrlBtn).performClick();   // 下载
        // The install intent is read only after the dialog has closed.
        waitFor(() -> !dialog.isShowing());

        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reading through the content resolver proves that the install URI points at the
        // downloaded file, compared byte for byte with what the backend serves.
        try (InputStream apk = settings.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(MineEndpoints.apk(), apk.readAllBytes());
        }
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity settings = openSettings();
        click(settings, R.id.set_about);           // 关于我们
        Activity about = started(settings, AboutUsActivity.class);
        assertEquals("1.1.5", text(about, R.id.about_version));   // the package's versionName
        click(about, R.id.about_back);
        // Back only finishes the screen.
        assertTrue(about.isFinishing());
    }
}
