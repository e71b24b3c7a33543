package com.torroro.rag.account;

import static com.torroro.rag.account.LoginTest.PHONE;
import static com.torroro.rag.account.LoginTest.click;
import static com.torroro.rag.account.LoginTest.passwordLogin;
import static com.torroro.rag.account.LoginTest.settle;
import static com.torroro.rag.account.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import app.media2.AppInitStore;

import backend.BackendServer;
import backend.MemberEndpoints;
import backend.State;

import com.torroro.rag.R;
import com.torroro.rag.view.mine.member.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 23: the member centre's products and an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        AppInitStore.clearLoginInfo();
        State.addAccount(PHONE, "secret1");
        Activity login = passwordLogin("secret1");
        waitFor(login::isFinishing);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The member centre as VipCenterLauncher opens it, with the backend's products shown. */
    static Activity openMemberCentre() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra("CurrentItem", 0);
        Activity member = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        waitFor(() -> "1个月".contentEquals(((TextView) LoginTest.view(member, R.id.tvDays)).getText()));
        return member;
    }

    @Test
    public void alipayOrderIsCreatedAndStaysUnpaid() throws Exception {
        Activity member = openMemberCentre();
        assertEquals("3个月", ((TextView) LoginTest.view(member, R.id.tvDays2)).getText().toString());
        click(member, R.id.monthlySelect);
        ((RadioButton) LoginTest.view(member, 2131428201)).setChecked(true);   // 支付宝支付
        click(member, 2131428196);                 // 立即支付, Alipay not installed
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MemberEndpoints.orders().size());

        install("com.eg.android.AlipayGphone");
        Thread.sleep(1100);                        // the pay button takes one click a second
        click(member, 2131428196);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MemberEndpoints.orders().size());
        assertEquals(101, MemberEndpoints.orders().get(0).settingId);
        assertFalse(MemberEndpoints.orders().get(0).paid);
        assertFalse(State.account(PHONE).vip);
        assertFalse(AppInitStore.isVip());
    }

    @Test
    public void weChatPayWithoutWeChatShowsTheMessage() throws Exception {
        Activity member = openMemberCentre();
        click(member, R.id.oneMonthSelect);
        click(member, 2131428196);                 // WeChat is the sheet's default
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, MemberEndpoints.orders().size());
    }
}
