/*
 * One Observer class serves several of MineFragment's LiveData streams, and the action code
 * chooses which payload type it expects and which views it writes. Code 0 drives the refresh
 * spinner, 1 shows a notice dialog, 2 applies user info, and every other code applies account
 * info. An account status of "0" registers a code-1 observer on the notice stream and starts a
 * member-account request, so the notice path is entered only from the account path.
 */
package com.torroro.rag.view.mine;

import app.media2.AppInitStore;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torroro.rag.model.bean.HttpBeanAccountInfo;
import com.torroro.rag.model.bean.HttpBeanUserInfo;
import com.blankj.utilcode.util.StringUtils;

import app.config.AppConfig;

import im.crisp.client.external.Crisp;

import app.download.list.ClickDispatcher;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import account.ui.PrivacyAgreementDialog;

public final class MineFragmentObserver implements Observer {
    // Selects which of the fragment's observed values this instance handles.
    public final int action;
    public final MineFragment fragment;
    // The notice observer most recently registered by this instance.
    private MineFragmentObserver noticeObserver;

    public MineFragmentObserver(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        Boolean bool;
        MineFragment fragment = this.fragment;
        switch (action) {
            case 0:
                bool = (Boolean) obj;
                // A null value would fail when unboxed, so the refreshing stream must carry
                // non-null Booleans.
                fragment.binding.swipeRefreshLayout.setRefreshing(bool);
                break;

            case 1:
                String str = (String) obj;
                // A null or empty notice is ignored, which lets the null written at the end of
                // this case pass through without reopening the dialog.
                if (!StringUtils.isEmpty(str)) {
                    PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(fragment.getContext());
                    // The check is on a constant non-empty string, so the title is always shown,
                    // in red (ARGB 0xFFFF0000).
                    if (!StringUtils.isEmpty("通知")) {
                        ((TextView) privacyAgreementDialog.binding.titleText).setVisibility(View.VISIBLE);
                        ((TextView) privacyAgreementDialog.binding.titleText).setTextColor(-65536);
                        ((TextView) privacyAgreementDialog.binding.titleText).setText("通知");
                    }
                    ((TextView) privacyAgreementDialog.binding.agreementText).setText(str);
                    // The cancel label is relabeled only if the layout already gives it text.
                    // Otherwise the cancel view and its divider are both hidden.
                    if (!StringUtils.isEmpty(((TextView) privacyAgreementDialog.binding.cancelText).getText())) {
                        ((TextView) privacyAgreementDialog.binding.cancelText).setText("取消");
                    } else {
                        ((TextView) privacyAgreementDialog.binding.cancelText).setVisibility(View.GONE);
                        ((View) privacyAgreementDialog.binding.divider).setVisibility(View.GONE);
                    }
                    // The button's click is handled by ClickDispatcher with code 21 on the
                    // fragment.
                    privacyAgreementDialog.setMessage("续费", new ClickDispatcher(fragment, 21));
                    privacyAgreementDialog.show();
                    privacyAgreementDialog.setOnDismissListener(new MineDismissListener());
                    // LiveData replays its latest value to newly added observers. Clearing the
                    // notice means the observer registered on the next status-"0" update will not
                    // show the same dialog again.
                    fragment.viewModel.notice.setValue(null);
                }
                break;
            case 2:
                HttpBeanUserInfo httpBeanUserInfo = (HttpBeanUserInfo) obj;
                if (AppInitStore.isLoggedIn()) {
                    // The Crisp chat nickname is set to the mobile number, while the screen shows
                    // the nickname field.
                    Crisp.setUserNickname(httpBeanUserInfo.getMobilePhone());
                    fragment.binding.nicknameText.setText(httpBeanUserInfo.getNickname());
                }
                break;
            default:
                // This is the branch for action 3, and also for any code not matched above.
                HttpBeanAccountInfo httpBeanAccountInfo = (HttpBeanAccountInfo) obj;

                // This runs before the login check, so the switch-based visibility applies even
                // when logged out. A non-"0" status later overrides it with GONE.
                int common_problem_visibility = View.VISIBLE;
                if (!Boolean.TRUE.equals(AppConfig.switches.get("common_problem")))
                    common_problem_visibility = View.INVISIBLE;
                fragment.binding.promotionImage.setVisibility(common_problem_visibility);
                fragment.binding.promotionText.setVisibility(common_problem_visibility);

                if (AppInitStore.isLoggedIn()) {
                    // "0".equals(...) sends a null status to the else branch. For example, status
                    // "0" shows the placeholder expiry text and requests the account, while "1"
                    // shows the expiry date and hides the promotion.
                    if ("0".equals(httpBeanAccountInfo.getStatus())) {
                        fragment.binding.memberExpiryText.setText(fragment.getString(2132083317));
                        // This is tied to the view lifecycle, so it is removed with the view. Each
                        // status-"0" update replaces the observer registered before it.
                        if (noticeObserver != null) {
                            fragment.viewModel.notice.removeObserver(noticeObserver);
                        }
                        noticeObserver = new MineFragmentObserver(fragment, 1);
                        fragment.viewModel.notice.observe(fragment.getViewLifecycleOwner(), noticeObserver);
                        AdCallbackAdapter.getInstance().subscribeAsync(
                                ApiClient.apiService.getMemberAccount(),
                                new ExpireTimeCallback(fragment));
                    } else {
                        fragment.binding.memberExpiryText.setText(httpBeanAccountInfo.getMemberExpiredDate());
                        fragment.binding.promotionImage.setVisibility(View.GONE);
                        fragment.binding.promotionText.setVisibility(View.GONE);
                    }
                    // The download count is updated for every status while logged in.
                    fragment.binding.downloadCountText.setText(String.valueOf(httpBeanAccountInfo.getAvailableDownCount()));
                }
                break;
        }
    }
}
