/*
 * Robolectric tests that drive the logged-in Mine tab and the screens it leads to: the support and
 * download-rule dialogs, the membership entry with and without a session, the web page with its
 * script bridge, and the update and storage-permission screens. Each test starts from
 * LoginTest.loggedIn() plus an offer value set on StartEndpoints. It then reaches a screen through
 * the shared helpers of LoginTest and SettingsTest. Finally it checks the dialog found by tag, the
 * next started activity or whether the screen is finishing. BackendServer is stopped after every
 * test.
 */
package com.torroro.rag.account;

import static com.torroro.rag.account.LoginTest.PHONE;
import static com.torroro.rag.account.LoginTest.click;
import static com.torroro.rag.account.LoginTest.tap;
import static com.torroro.rag.account.LoginTest.waitFor;
import static com.torroro.rag.account.SettingsTest.mineTab;
import static com.torroro.rag.account.SettingsTest.started;
import static com.torroro.rag.account.SettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.media2.AppInitStore;

import backend.BackendServer;
import backend.StartEndpoints;

import com.torroro.rag.R;
import com.torroro.rag.view.dialog.ImageDialogFragment;
import com.torroro.rag.view.dialog.PermissionHintActivity;
import com.torroro.rag.view.dialog.WechatDialog;
import com.torroro.rag.view.login.LoginActivity;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.mine.member.VipDiscountsActivity;
import com.torroro.rag.view.welcome.UpdateActivity;
import com.torroro.rag.view.welcome.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 20, 22 and 24: the Mine tab's dialogs, the web page and its JS bridge, the store-update and storage-permission screens. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    @Before
    public void setUp() throws Exception {
        // The session that mineTab and the taps below rely on.
        LoginTest.loggedIn();
        StartEndpoints.offers().put("wechatType", "1");   // customer service as the WeChat dialog
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so no test leaves the backend
        // running for the next.
        BackendServer.stop();
    }

    /**
     * Returns the dialog fragment added under the tag, or null when none is; casting null passes,
     * so the tests use a null result to prove that a dialog was dismissed.
     */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void customerServiceAndDownloadRuleDialogsShowTheBackendsPictures() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.mine_customer_service);   // 联系客服
        WechatDialog wechat = (WechatDialog) dialog(main, "SupportDialog");
        assertNotNull(wechat);
        assertTrue(wechat.binding.text.getText().toString().contains("torroro_service"));
        // The code picture loads asynchronously, so the test polls until the image has a drawable
        // instead of checking at once.
        waitFor(() -> wechat.binding.codeImage.getDrawable() != null);
        wechat.binding.closeImage.performClick();
        // settle lets the dismissal's fragment transaction run before the tag lookup below.
        LoginTest.settle();
        assertNull(dialog(main, "SupportDialog"));

        tap(main, "下载次数说明");
        ImageDialogFragment rule = (ImageDialogFragment) dialog(main, "DownloadCountRuleDialog");
        assertNotNull(rule);
        ImageView picture = rule.binding.image;
        // Same asynchronous load as the code picture above.
        waitFor(() -> picture.getDrawable() != null);
        rule.binding.close.performClick();
        LoginTest.settle();
        assertNull(dialog(main, "DownloadCountRuleDialog"));
    }

    @Test
    public void becomeAMemberOpensTheVipCentreOrLoginWhenLoggedOut() throws Exception {
        MainActivity main = mineTab();
        tap(main, "开通会员");
        // peek leaves the intent queued, so started below can still consume it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, VipDiscountsActivity.class);

        // With the stored login cleared, a fresh main screen acts as logged out, and the same
        // entry then leads to the login screen.
        AppInitStore.clearLoginInfo();
        MainActivity loggedOut = mineTab();
        tap(loggedOut, "开通会员");
        started(loggedOut, LoginActivity.class);
    }

    @Test
    public void webPageLoadsItsLinkAndItsBridgeOpensCustomerService() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.mine_praise);             // 好评领会员
        WebActivity page = started(main, WebActivity.class);
        assertEquals("好评领会员", text(page, R.id.web_title));
        WebView web = page.findViewById(R.id.web_view);
        // The shadow records the URL passed to loadUrl, so the link is checked without any page
        // actually loading.
        assertEquals("https://app.portal.example/FreeMembership/", shadowOf(web).getLastLoadedUrl());

        // the page's script calls window.android.wxOpenCustomerServiceChat()
        ((WebActivity) shadowOf(web).getJavascriptInterface("android")).wxOpenCustomerServiceChat();
        // Runs the work the bridge call queued; the dialog is then looked up on the web page's own
        // fragment manager, not on the main screen's.
        LoginTest.settle();
        assertNotNull(dialog(page, "SupportDialog"));
    }

    @Test
    public void storeUpdateOpensTheStoreAndPermissionScreenAsksForStorage() throws Exception {
        // Registered as resolvable below, so the update screen finds an app for the store link;
        // the ResolveInfo names the package the opened intent must target.
        Intent market = new Intent().setData(Uri.parse("market://details?id=com.torroro.rag"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.Store";
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Registered after setup but before the click that opens the store.
        shadowOf(update.getPackageManager()).addResolveInfoForIntent(market, store);
        click(update, R.id.update_button);         // 更新
        Intent opened = shadowOf(update).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        assertEquals("com.android.vending", opened.getPackage());

        // below Android 10 the app's storage check opens this screen, which asks at once
        PermissionHintActivity hint = Robolectric.buildActivity(PermissionHintActivity.class).setup().get();
        // The screen requests the permission as soon as it is set up, so the request is already
        // recorded here.
        ShadowActivity.PermissionsRequest request = shadowOf(hint).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // It stays open while the request is pending.
        assertFalse(hint.isFinishing());
        // Granting in the shadow application keeps later permission checks in line with the
        // granted result delivered next.
        shadowOf(hint.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hint.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // A granted result finishes the screen.
        assertTrue(hint.isFinishing());
    }
}
