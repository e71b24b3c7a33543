package handlers;

import account.ui.PasswordLoginFragment;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.torroro.rag.model.bean.HttpBean;

/**
 * The password login's answer: either way the login button comes back and the waiting dialog
 * goes; a success is handed to the login screen, a failure shows the backend's message.
 */
public final class PasswordLoginHandler implements ResultCallback {
    public final PasswordLoginFragment fragment;
    public final int kind;

    public PasswordLoginHandler(PasswordLoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean response) {
        fragment.viewModel.passwordLoginEnabled.setValue(Boolean.TRUE);
        fragment.viewModel.loading.setValue(Boolean.FALSE);
        fragment.viewModel.loginResult.setValue(response);
    }

    @Override
    public void onFailure(HttpBean error) {
        fragment.viewModel.passwordLoginEnabled.setValue(Boolean.TRUE);
        fragment.viewModel.loading.setValue(Boolean.FALSE);
        Logger2.showToast(fragment.requireContext(), error.getMessage());
    }
}
