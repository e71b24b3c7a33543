/*
 * Receives an HttpBean response on behalf of MineFragment and, when its data is a JSON object,
 * puts its "expireTime" string into the fragment's view model so observers of expireTime update.
 */
package com.torroro.rag.view.mine;

import com.google.gson.Gson;


import callback.CallbackObserverAdapter;

import com.torroro.rag.model.bean.HttpBean;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public final class ExpireTimeCallback extends CallbackObserverAdapter {

    public final MineFragment fragment;

    public ExpireTimeCallback(MineFragment fragment) {
        super(27);
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpBean response) {
        // Null or empty data leaves the previous expireTime value as it was.
        if (StringUtils.isEmpty(response.getDataJson())) {
            return;
        }
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // Parsed as a flat string map, so a missing "expireTime" key sets null.
        Map<String, String> dataHashMap = (Map<String, String>) new Gson().fromJson(response.getDataJson(), type);
        fragment.viewModel.expireTime.setValue(dataHashMap.get("expireTime"));
    }

}
