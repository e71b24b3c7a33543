package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Drives a send-code button through the 60 s countdown: each tick shows the seconds left, the last
 * (0 left) restores the label and enables the button again. Kinds 0 to 3 are the login screens' buttons
 * (bind phone, sign-up, forgot password, code login) in LoginViewModel; 5 is the settings sheets'
 * button in SetUpViewModel.
 */
public final class CountdownObserver implements Consumer<Long> {
    public final Object viewModel;
    public final int kind;

    public CountdownObserver(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    private MutableLiveData text() {
        switch (kind) {
            case 0: return ((LoginViewModel) viewModel).bindCodeText;
            case 1: return ((LoginViewModel) viewModel).signupCodeText;
            case 2: return ((LoginViewModel) viewModel).resetCodeText;
            case 3: return ((LoginViewModel) viewModel).loginCodeText;
            default: return ((SetUpViewModel) viewModel).codeButtonText;
        }
    }

    private MutableLiveData enabled() {
        switch (kind) {
            case 0: return ((LoginViewModel) viewModel).bindCodeEnabled;
            case 1: return ((LoginViewModel) viewModel).signupCodeEnabled;
            case 2: return ((LoginViewModel) viewModel).resetCodeEnabled;
            case 3: return ((LoginViewModel) viewModel).loginCodeEnabled;
            default: return ((SetUpViewModel) viewModel).codeButtonEnabled;
        }
    }

    @Override
    public void accept(Long secondsLeft) {
        if (secondsLeft > 0) {
            text().setValue(secondsLeft + "s");
            return;
        }
        text().setValue("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        enabled().setValue(Boolean.TRUE);
    }
}
