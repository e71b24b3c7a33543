/*
 * Routes the start-up requests' answers by kind. Each answer's data JSON is parsed with Gson into
 * the type for that kind, and the result is set on the matching LiveData in MainActivity's view
 * model. A failure is only logged, so the UI keeps whatever it showed before. setValue must run on
 * the main thread, so these callbacks need to be called there.
 */
package com.torroro.rag.view.main;

import app.ads.adapter.ResultCallback;
import app.config.AppConfig;
import app.logging.Logger2;
import app.media2.AppInitStore;

import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.model.bean.HttpBeanPopup;

import java.util.List;

/**
 * The answers to MainActivity's start requests, posted to its view model. kind 0 is app init
 * (also cached in AppInitStore), 1 the home popup, any other kind the banner list.
 */
public final class MainRequestCallback implements ResultCallback {
    public final MainActivity activity;
    public final int kind;

    public MainRequestCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean response) {
        // Read once and then parsed according to kind.
        String json = response.getDataJson();
        switch (kind) {
            case 0: {
                // Gson returns null for null or empty input. In that case nothing is stored and no
                // observer fires.
                HttpBeanAppInit init = new Gson().fromJson(json, HttpBeanAppInit.class);
                if (init == null) {
                    return;
                }
                // Stored and merged before the LiveData is set, because setValue notifies active
                // observers at once and they should already see the new store and features.
                AppInitStore.setAppInit(init);
                if (init.getFeatures() != null) {
                    // putAll overwrites keys that are already present and keeps keys that the init
                    // does not send.
                    AppConfig.features.putAll(init.getFeatures());
                }
                activity.viewModel.appInit.setValue(init);
                return;
            }
            case 1: {
                // No popup (empty data) shows nothing.
                HttpBeanPopup popup = json == null || json.isEmpty() ? null : new Gson().fromJson(json, HttpBeanPopup.class);
                // A popup without a picture address is dropped, and the view model keeps its
                // earlier value.
                if (popup != null && popup.getPictureAddress() != null) {
                    activity.viewModel.popup.setValue(popup);
                }
                return;
            }
            default: {
                // The element type comes from activity.bannerListType, and the list is raw here.
                // Null or empty JSON gives null, so the previous banners stay in place.
                List banners = new Gson().fromJson(json, activity.bannerListType.getType());
                if (banners != null) {
                    activity.viewModel.uiState.setValue(banners);
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(HttpBean error) {
        // Logs the kind, code and message, for example "MainActivity request 1 failed: …". No
        // LiveData changes.
        Logger2.log("MainActivity request " + kind + " failed: " + error.getCode() + " " + error.getMessage());
    }
}
