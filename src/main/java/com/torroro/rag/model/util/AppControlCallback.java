/*
 * Handles a server response that carries a list of app switches. When the callback was built with
 * a nonzero type, it parses the data JSON into HttpBeanAppControl items and stores each item's
 * name in AppConfig.switches as on or off. Failures are ignored.
 */
package com.torroro.rag.model.util;

import com.google.gson.Gson;

import app.ads.adapter.ResultCallback;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.config.AppConfig;

/**
 * 解析接口返回的应用开关列表并写入AppConfig，type为0时不处理
 */
public final class AppControlCallback implements ResultCallback {
    public static final AppControlCallback INSTANCE = new AppControlCallback(0);
    public final int type;

    public AppControlCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onSuccess(HttpBean result) {
        if (type != 0) {
            final List<HttpBeanAppControl> list = (List<HttpBeanAppControl>) new Gson().fromJson(result.getDataJson(), new TypeToken<List<HttpBeanAppControl>>() {
            });
            for (final HttpBeanAppControl appControl : list) {
                final String name = appControl.getName();
                // Any nonzero isOpen counts as on, so 2 stores true just as 1 does.
                final boolean isOpen = appControl.getIsOpen() != 0;
                // A name that appears twice keeps the later item's value, because put overwrites
                // the earlier one.
                AppConfig.switches.put(name, isOpen);
            }
        }
    }

    @Override
    public final void onFailure(HttpBean result) {

    }
}
