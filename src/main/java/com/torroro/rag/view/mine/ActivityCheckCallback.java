/*
 * Ends the Mine tab's activity check. Success and failure take the same path: the waiting dialog
 * is dismissed if it is still up, and the backend's message is toasted.
 */
package com.torroro.rag.view.mine;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.torroro.rag.model.bean.HttpBean;

/**
 * The Mine tab's activity check: the waiting popup goes, then the backend's answer is shown.
 */
public final class ActivityCheckCallback implements ResultCallback {
    public final MineFragment fragment;
    public final int kind;

    public ActivityCheckCallback(MineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean response) {
        done(response.getMessage());
    }

    @Override
    public void onFailure(HttpBean error) {
        done(error.getMessage());
    }

    /**
     * The dismiss is skipped when the dialog is missing or already hidden. The toast is skipped
     * when the fragment has no context, such as after it has been detached.
     */
    private void done(String message) {
        if (fragment.noticeDialog != null && fragment.noticeDialog.isShowing()) {
            fragment.noticeDialog.dismiss();
        }
        if (fragment.getContext() != null) {
            Logger2.showToast(fragment.getContext(), message);
        }
    }
}
