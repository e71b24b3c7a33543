package com.torroro.rag.view.mine;

import app.logging.Logger2;

import com.torroro.rag.model.bean.HttpBeanAccountInfo;
import com.torroro.rag.model.bean.HttpBeanUserInfo;
import com.torroro.rag.model.util.UserInfoCallback;

/**
 * The Mine tab's user and account info: both go to the view model and the pull-to-refresh stops;
 * a failure shows the backend's message.
 */
public final class MineUserInfoCallback implements UserInfoCallback {
    public final MineFragment fragment;
    public final int kind;

    public MineUserInfoCallback(MineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onUserInfo(HttpBeanUserInfo userInfo, HttpBeanAccountInfo accountInfo) {
        fragment.viewModel.userInfo.setValue(userInfo);
        fragment.viewModel.accountInfo.setValue(accountInfo);
        fragment.viewModel.refreshing.setValue(Boolean.FALSE);
    }

    @Override
    public void onError(String message) {
        fragment.viewModel.refreshing.setValue(Boolean.FALSE);
        if (fragment.getContext() != null) {
            Logger2.showToast(fragment.getContext(), message);
        }
    }
}
