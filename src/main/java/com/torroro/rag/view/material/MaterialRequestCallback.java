package com.torroro.rag.view.material;

import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

/**
 * Answers to the Material tab's link requests, by kind. 4: the link analysis, handed to the main
 * screen (MainViewModel.analyzeResult); 5: a saved file (saveFile), whose address the main screen
 * downloads at once (MainViewModel.directDownload).
 */
public final class MaterialRequestCallback implements ResultCallback {
    public final MaterialFragment fragment;
    public final int kind;

    public MaterialRequestCallback(MaterialFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFailure(HttpBean error) {
        fragment.viewModel.loading.setValue(false);
        if (fragment.getContext() != null) {
            Logger2.toast(fragment.getContext(), error.getMessage());
        }
    }

    @Override
    public void onSuccess(HttpBean response) {
        fragment.viewModel.loading.setValue(false);
        if (kind == 4) {
            fragment.viewModel.analyzeResult.setValue(response);
        } else {
            fragment.viewModel.url = new Gson().fromJson(response.getDataJson(), String.class);
            fragment.viewModel.directDownload.setValue(response);
        }
    }
}
