/*
 * Robolectric tests of buying membership: the member centre's products and pay sheet, the VIP
 * discounts page with its cards, countdown and pay sheet, and the recharge dialog shown when free
 * downloads run out. Each test begins with LoginTest.loggedIn, so the server is fresh and PHONE is
 * signed in, and the server is stopped afterwards. Payment apps are made to look installed through
 * the package manager shadow. Orders are checked in MemberEndpoints, and each order asserted here
 * stays unpaid, with the account and the app still not VIP. Several cases recreate an activity
 * while a sheet or dialog is shown and then still complete an order.
 */
package com.torroro.rag.account;

import static com.torroro.rag.account.LoginTest.PHONE;
import static com.torroro.rag.account.LoginTest.click;
import static com.torroro.rag.account.LoginTest.settle;
import static com.torroro.rag.account.LoginTest.waitFor;
import static com.torroro.rag.account.SettingsTest.mineTab;
import static com.torroro.rag.account.SettingsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.media2.AppInitStore;

import backend.BackendServer;
import backend.MemberEndpoints;
import backend.StartEndpoints;
import backend.State;

import com.torroro.rag.R;
import com.torroro.rag.view.dialog.RechargeDialog;
import com.torroro.rag.view.main.MainActivity;
import com.torroro.rag.view.mine.member.MemberActivity;
import com.torroro.rag.view.mine.member.PayBottomSheet;
import com.torroro.rag.view.mine.member.ProductBottomSheet;
import com.torroro.rag.view.mine.member.VipDiscountsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 23: the member centre's products and an order that stays unpaid; the VIP discounts; the recharge dialog. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    @Before
    public void setUp() throws Exception {
        LoginTest.loggedIn();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Registers a package with only its name, which is enough for the app to treat that payment
     * app as installed in these tests.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The member centre as VipCenterLauncher opens it, with the backend's products shown. */
    static Activity openMemberCentre() throws InterruptedException {
        // The wait on the first product's days text shows that the products have arrived from the
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra("CurrentItem", 0);
        Activity member = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        waitFor(() -> "1个月".contentEquals(((TextView) LoginTest.view(member, R.id.tvDays)).getText()));
        return member;
    }

    @Test
    public void alipayOrderIsCreatedAndStaysUnpaid() throws Exception {
        Activity member = openMemberCentre();
        assertEquals("3个月", ((TextView) LoginTest.view(member, R.id.tvDays2)).getText().toString());
        // Tapping the first product opens the pay sheet, where the Alipay radio button and the pay
        // button are then looked up.
        LoginTest.tap(member, "1个月");
        ((RadioButton) LoginTest.view(member, 2131428201)).setChecked(true);   // 支付宝支付
        click(member, 2131428196);                 // 立即支付, Alipay not installed
        // When Alipay is missing, no order reaches the server.
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MemberEndpoints.orders().size());

        install("com.eg.android.AlipayGphone");
        // Waits past the pay button's one-second click guard, so the second click is not ignored.
        Thread.sleep(1100);                        // the pay button takes one click a second
        click(member, 2131428196);
        // With Alipay present, an order for setting 101 is created; the payment then ends in the
        // failure toast, and neither the account nor the app turns VIP.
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
        // Without a method chosen, the sheet's WeChat default leads to the install message, and
        // after settling there is still no order.
        click(member, 2131428196);                 // WeChat is the sheet's default
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, MemberEndpoints.orders().size());
    }

    /** The VIP discounts as VipCenterLauncher opens them when the backend offers a discount, its cards shown. */
    static VipDiscountsActivity discountsFrom(Activity from) throws InterruptedException {
        // Waits until the previous screen has started an activity, opens it as
        // VipDiscountsActivity through SettingsTest.started, then waits until a third card exists
        // and shows 12个月.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        VipDiscountsActivity discounts = started(from, VipDiscountsActivity.class);
        waitFor(() -> card(discounts, 2) != null && "12个月".contentEquals(((TextView) card(discounts, 2).findViewById(R.id.vip_card_title)).getText()));
        return discounts;
    }

    static View card(Activity discounts, int index) {
        // In these tests, index 1 is the 3个月 card and index 2 the 12个月 card.
        return ((ViewGroup) LoginTest.view(discounts, R.id.vip_cards)).getChildAt(index);
    }

    @Test
    public void vipDiscountsFromTheMineTabOrderWithAlipayAndStayUnpaid() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.mine_member_card);        // 会员中心: the backend offers a discount
        VipDiscountsActivity discounts = discountsFrom(main);
        assertEquals("68", ((TextView) card(discounts, 1).findViewById(R.id.vip_card_price)).getText().toString());
        // Setting 100 hours and idling 2 s lets the countdown tick; its digits and units are
        // separate TextViews, joined here, and the result shows one second gone.
        discounts.remainingSeconds = 100 * 3600;        // the countdown passes from 100 hours to 99
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup countdown = (ViewGroup) LoginTest.view(discounts, R.id.vip_countdown);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < countdown.getChildCount(); i++) {
            shown.append(((TextView) countdown.getChildAt(i)).getText());
        }
        assertEquals("99时59分59秒", shown.toString());

        card(discounts, 1).performClick();              // 3个月
        click(discounts, R.id.vip_pay);
        // The pay sheet shows the chosen card's name and its discounted price.
        assertEquals("3个月", ((TextView) LoginTest.view(discounts, R.id.pay_product)).getText().toString());
        assertEquals("68", ((TextView) LoginTest.view(discounts, R.id.pay_price)).getText().toString());
        ((RadioButton) LoginTest.view(discounts, R.id.pay_alipay)).setChecked(true);
        install("com.eg.android.AlipayGphone");
        click(discounts, R.id.pay_button);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MemberEndpoints.orders().size());
        // The discount order carries setting 103 and pay type 0 for Alipay; the WeChat case below
        // gets pay type 1.
        assertEquals(103, MemberEndpoints.orders().get(0).settingId);
        assertEquals(0, MemberEndpoints.orders().get(0).payType);
        assertFalse(MemberEndpoints.orders().get(0).paid);
        assertFalse(State.account(PHONE).vip);
        assertFalse(AppInitStore.isVip());
    }

    @Test
    public void theVipDiscountsPaySheetTurnedWithThePhoneStillOrders() throws Exception {
        // Opened with no intent, then recreated while the pay sheet is up.
        ActivityController<VipDiscountsActivity> controller = Robolectric.buildActivity(VipDiscountsActivity.class).setup();
        waitFor(() -> card(controller.get(), 2) != null);
        card(controller.get(), 1).performClick();              // 3个月
        click(controller.get(), R.id.vip_pay);
        VipDiscountsActivity discounts = controller.recreate().get();   // turned while the pay sheet is shown
        // The sheet is found under the tag PayBottomSheetDialog but cast to ProductBottomSheet;
        // after recreation it must still show 3个月 and order setting 103.
        ProductBottomSheet sheet = (ProductBottomSheet) discounts.getSupportFragmentManager().findFragmentByTag("PayBottomSheetDialog");
        assertEquals("3个月", sheet.binding.messageText.getText().toString());
        ((RadioButton) LoginTest.view(discounts, R.id.pay_alipay)).setChecked(true);
        install("com.eg.android.AlipayGphone");
        click(discounts, R.id.pay_button);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(103, MemberEndpoints.orders().get(0).settingId);
    }

    @Test
    public void withTheAccountsDiscountOverTheMineTabOpensTheMemberCentre() throws Exception {
        // With discountEnds 0 in the account's extra map, the member card opens MemberActivity
        // rather than the discounts page.
        State.account(PHONE).extra.put("discountEnds", 0);   // the account's hour of discount has ended
        MainActivity main = mineTab();
        click(main, R.id.mine_member_card);        // 开通会员
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity member = started(main, MemberActivity.class);
        waitFor(() -> "1个月".contentEquals(((TextView) LoginTest.view(member, R.id.tvDays)).getText()));
    }

    @Test
    public void theMemberCentreRecreatedAfterARotationStillOpensThePaySheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra("CurrentItem", 0);
        // Recreated once before use, so the tap works on a recreated member centre; recreated
        // again while PayDialog is shown, the restored PayBottomSheet still holds 1个月 and orders
        // setting 101.
        ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class, intent).setup().recreate();
        MemberActivity member = controller.get();
        waitFor(() -> "1个月".contentEquals(((TextView) LoginTest.view(member, R.id.tvDays)).getText()));
        LoginTest.tap(member, "1个月");
        assertNotNull(member.getSupportFragmentManager().findFragmentByTag("PayDialog"));
        MemberActivity turned = controller.recreate().get();   // turned again while the pay sheet is shown
        PayBottomSheet sheet = (PayBottomSheet) turned.getSupportFragmentManager().findFragmentByTag("PayDialog");
        assertEquals("1个月", sheet.binding.messageText.getText().toString());
        ((RadioButton) LoginTest.view(turned, 2131428201)).setChecked(true);   // 支付宝支付
        install("com.eg.android.AlipayGphone");
        click(turned, 2131428196);                 // 立即支付
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(101, MemberEndpoints.orders().get(0).settingId);
    }

    @Test
    public void vipDiscountsThatFailedToLoadLoadWhenTheMessageIsTapped() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.mine_member_card);        // 开通会员: the backend offers a discount
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The server stops after the discounts page has been requested but before it is built, so
        // its load fails and shows the retry text; once the server restarts, tapping that text
        // loads the cards.
        BackendServer.stop();                      // the network drops before the page loads
        VipDiscountsActivity discounts = started(main, VipDiscountsActivity.class);
        waitFor(() -> "加载出错，请点击重试".contentEquals(((TextView) LoginTest.view(discounts, R.id.vip_loading)).getText()));
        BackendServer.start();
        LoginTest.tap(discounts, "加载出错，请点击重试");
        waitFor(() -> card(discounts, 2) != null && "12个月".contentEquals(((TextView) card(discounts, 2).findViewById(R.id.vip_card_title)).getText()));
    }

    @Test
    public void theRechargeDialogTurnedWithThePhoneKeepsItsTitleAndLeadsToTheVipCentre() throws Exception {
        // With no reward ad and no downloads left, parsing a link ends in the recharge dialog
        // instead of a download.
        StartEndpoints.switches().put("reward_ad", 0);
        State.account(PHONE).extra.put("availableDownCount", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.nav_material);
        ((EditText) LoginTest.view(controller.get(), R.id.material_link)).setText("http://127.0.0.1:18080/clip3.mp4");
        click(controller.get(), R.id.material_parse);
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("RechargeDialog") != null);
        MainActivity main = controller.recreate().get();   // turned: the recreated dialog closes, the analysis opens it anew
        settle();
        // Exactly one RechargeDialog may be in the fragment manager after recreation, and it
        // carries the used-up title.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RechargeDialog).count());
        RechargeDialog dialog = (RechargeDialog) main.getSupportFragmentManager().findFragmentByTag("RechargeDialog");
        assertEquals("免费下载次数已用完，开通会员即可无限次下载", dialog.binding.title.getText().toString());
        // Its Alipay button dismisses the dialog and leads to the VIP discounts page.
        dialog.binding.alipay.performClick();
        settle();
        assertFalse(dialog.isAdded());
        discountsFrom(main);
    }

    @Test
    public void noFreeDownloadsLeftOpensTheRechargeDialogWhoseWeChatOrderStaysUnpaid() throws Exception {
        StartEndpoints.switches().put("reward_ad", 0);   // no rewarded ad to earn uses with: only a recharge
        State.account(PHONE).extra.put("availableDownCount", 0);   // the free downloads are used up
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_material);
        ((EditText) LoginTest.view(main, R.id.material_link)).setText("http://127.0.0.1:18080/clip3.mp4");
        click(main, R.id.material_parse);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RechargeDialog") != null);
        RechargeDialog dialog = (RechargeDialog) main.getSupportFragmentManager().findFragmentByTag("RechargeDialog");
        settle();
        assertEquals("免费下载次数已用完，开通会员即可无限次下载", dialog.binding.title.getText().toString());

        PackageInfo weChat = new PackageInfo();           // WeChat names its pay entry in its metadata, as a phone's has it
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The WeChat button likewise closes the dialog and leads to the discounts page, whose
        // cards discountsFrom waits for.
        dialog.binding.weixin.performClick();       // 微信支付 leads to the VIP centre
        settle();
        assertFalse(dialog.isAdded());
        VipDiscountsActivity discounts = discountsFrom(main);
        click(discounts, R.id.vip_pay);            // the first card, 1个月, with WeChat Pay
        click(discounts, R.id.pay_button);
        // The order is awaited on the server first; settling then lets the app start WeChat's pay
        // entry, whose package is checked before the order's setting 101, pay type 1 and unpaid
        // state.
        waitFor(() -> MemberEndpoints.orders().size() == 1);
        settle();
        assertEquals("com.tencent.mm", shadowOf(discounts).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(101, MemberEndpoints.orders().get(0).settingId);
        assertEquals(1, MemberEndpoints.orders().get(0).payType);
        assertFalse(MemberEndpoints.orders().get(0).paid);
        assertFalse(State.account(PHONE).vip);
    }
}
