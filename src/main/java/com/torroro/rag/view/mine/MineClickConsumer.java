/*
 * Handles clicks on the Mine screen. Each instance is bound to one fragment and one action code,
 * and accept acts on that code alone. Most actions first check AppInitStore.isLoggedIn and send a
 * logged-out user to LoginActivity instead. A logged-in user gets a dialog, a web page, another
 * activity, or an asynchronous request whose result goes to a callback that holds the same
 * fragment. Action 8 opens customer support in one of three ways picked from the app-init WeChat
 * settings. Any code other than 0 to 9 refreshes the member account.
 */
package com.torroro.rag.view.mine;


import android.content.Intent;


import app.config.AppConfig;

import app.media2.AppInitStore;

import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.view.dialog.ImageDialogFragment;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.torroro.rag.view.dialog.WechatDialog;
import com.torroro.rag.view.login.LoginActivity;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryActivity;
import com.torroro.rag.view.mine.set.SetUpActivity;
import com.torroro.rag.view.welcome.WebActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import im.crisp.client.external.ChatActivity;

import io.reactivex.rxjava3.functions.Consumer;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import app.logging.Logger2;

public final class MineClickConsumer implements Consumer {

    /**
     * Picks the branch in accept: codes 0 to 9 have their own case, and every other value,
     * negatives included, falls to the refresh branch.
     */
    public final int action;

    /**
     * Supplies the context for intents, the fragment manager for dialogs, and the binding,
     * memberHelper and noticeDialog state that the branches use.
     */
    public final MineFragment fragment;

    public MineClickConsumer(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * The emitted object is never read, so the same consumer can serve any click stream.
     */
    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0: {
                // Action 0 opens login with no login check.
                fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                        LoginActivity.class));
                break;
            }
            case 1: {
                if (AppInitStore.isLoggedIn()) {
                    fragment.memberHelper.showAt(null);
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 2: {
                if (AppInitStore.isLoggedIn()) {
                    // The dialog is hidden only when the "common_problem" switch is exactly
                    // Boolean.FALSE; a missing key or any other value still shows it.
                    Object showProblem = AppConfig.switches.get("common_problem");
                    if (!Boolean.FALSE.equals(showProblem)) {
                        new ImageDialogFragment()
                                .show(fragment.requireActivity()
                                                .getSupportFragmentManager(),
                                        "DownloadCountRuleDialog");
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 3: {
                if (AppInitStore.isLoggedIn()) {
                    String userId = AppInitStore.getUserId();
                    String token = MMKV.defaultMMKV().decodeString("token");
                    // A null token is written as an empty value. userId is concatenated as it is,
                    // so a null id appears as the text "null".
                    String url = "https://app.portal.example/signIn/#/?token="
                            + (token == null ? "" : token)
                            + "&userId=" + userId
                            + "&versionCode=" + AppConfig.versionCode
                            + "&AppName=1";
                    // WebActivity receives the page title and address through the "title" and
                    // "link" extras.
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            WebActivity.class)
                            .putExtra(
                                    "title",
                                    "签到领免费次数")
                            .putExtra(
                                    "link",
                                    url));
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 4: {
                if (AppInitStore.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            WebActivity.class)
                            .putExtra(
                                    "title",
                                    "好评领会员")
                            .putExtra(
                                    "link",
                                    "https://app.portal.example/FreeMembership/"));
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 5: {
                if (AppInitStore.isLoggedIn()) {
                    // The loading popup is created once and kept on the fragment, so repeated taps
                    // reuse it. The isShowing check avoids calling show on one that is already
                    // visible.
                    if (fragment.noticeDialog == null) {
                        fragment.noticeDialog = new LoadingPopupWindow(fragment.getActivity());
                    }
                    if (!fragment.noticeDialog.isShowing()) {
                        fragment.noticeDialog.show();
                    }
                    // The check runs asynchronously, and its result goes to ActivityCheckCallback
                    // with the fragment, so any follow-up happens there, not in this method.
                    AdCallbackAdapter.getInstance().subscribeAsync(
                            ApiClient.apiService.checkActivity(),
                            new ActivityCheckCallback(fragment, 3));
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 6: {
                if (AppInitStore.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            PersonalCenterActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 7: {
                if (AppInitStore.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            DownloadHistoryActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
            case 8: {
                // Support details come from the cached app-init response. If that response or its
                // WeChat block is missing, the user sees only a toast.
                HttpBeanAppInit.Wechat wechat = null;
                if (AppInitStore.getAppInit() != null) {
                    wechat = AppInitStore.getAppInit().getWechat();
                }
                if (wechat == null) {
                    Logger2.showToast(fragment.binding.root.getContext(), "未获取到客服信息，请稍后再试~");
                } else {
                    // type "1": support dialog, "2": in-app chat, otherwise WeChat customer service
                    if ("1".equals(wechat.getType())) {
                        new WechatDialog().show(fragment.requireActivity()
                                        .getSupportFragmentManager(),
                                "SupportDialog");
                    } else if ("2".equals(wechat.getType())) {
                        fragment.startActivity(new Intent(fragment.requireActivity(),
                                ChatActivity.class));
                    } else {
                        // Any other type needs WeChat to be installed and to report a high enough
                        // API level before a customer-service request is sent. Each failed check
                        // ends in its own toast.
                        IWXAPI api = WXAPIFactory.createWXAPI(fragment.binding.root.getContext(),
                                "YOUR_WECHAT_APP_ID");
                        if (api.isWXAppInstalled()) {
                            if (api.getWXAppSupportAPI() >= 671090490) {
                                WXOpenCustomerServiceChat.Req req =
                                        new WXOpenCustomerServiceChat.Req();
                                // The company id and URL from app init take priority; the
                                // constants are used only when the server left them null.
                                req.corpId = wechat.getCompanyId() != null
                                        ? wechat.getCompanyId()
                                        : "YOUR_CORP_ID";
                                req.url = wechat.getCompanyUrl() != null
                                        ? wechat.getCompanyUrl()
                                        : "https://work.weixin.qq"
                                        + ".com/kfid/YOUR_KF_ID";
                                api.sendReq(req);
                            } else {
                                Logger2.showToast(fragment.binding.root.getContext(), "当前微信版本不支持此功能");
                            }
                        } else {
                            Logger2.showToast(fragment.binding.root.getContext(), "请安装微信");
                        }
                    }

                }
                break;
            }
            case 9: {
                fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                        SetUpActivity.class));
                break;
            }
            default: {
                // Every unlisted code refreshes the member account. The response reaches a
                // MineUserInfoCallback through androidx.core.view.i, which is built with that
                // callback and 2.
                if (AppInitStore.isLoggedIn()) {
                    MineUserInfoCallback refreshCallback = new MineUserInfoCallback(fragment, 5);
                    AdCallbackAdapter.getInstance().subscribeAsync(
                            ApiClient.apiService.getMemberAccount(),
                            new androidx.core.view.i(refreshCallback, 2));
                } else {
                    // When logged out, the pull-to-refresh spinner is stopped here, because no
                    // request is started that could stop it.
                    fragment.binding.swipeRefreshLayout.setRefreshing(false);
                    fragment.startActivity(new Intent(fragment.binding.root.getContext(),
                            LoginActivity.class));
                }
                break;
            }
        }
    }
}
