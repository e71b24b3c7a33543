package com.torroro.rag.view.mine;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.torroro.rag.model.bean.HttpBean;

/**
 * The nickname-save answer of the personal centre: the waiting dialog goes and save comes back; a
 * saved nickname closes the screen with the backend's message, a refused one only shows it.
 */
public final class NicknameSaveCallback implements ResultCallback {
    public final PersonalCenterActivity activity;
    public final int kind;

    public NicknameSaveCallback(PersonalCenterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean response) {
        activity.viewModel.waiting.setValue(false);
        activity.viewModel.saveEnabled.setValue(true);
        Logger2.showToast(activity, response.getMessage());
        activity.finish();
    }

    @Override
    public void onFailure(HttpBean error) {
        activity.viewModel.waiting.setValue(false);
        activity.viewModel.saveEnabled.setValue(true);
        Logger2.showToast(activity, error.getMessage());
    }
}
