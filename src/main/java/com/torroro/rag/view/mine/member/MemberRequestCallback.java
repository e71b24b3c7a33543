package com.torroro.rag.view.mine.member;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanProductRule;

import java.util.List;

/**
 * The member centre's backend answers by kind: 4 the products (to the view model's state), 5 the
 * member rules text (to memberProducts). A failure shows the backend's message.
 */
public final class MemberRequestCallback implements ResultCallback {
    public final MemberActivity activity;
    public final int kind;

    public MemberRequestCallback(MemberActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpBean response) {
        if (kind == 4) {
            List products = new Gson().fromJson(response.getDataJson(), activity.productListType.getType());
            activity.viewModel.state.setValue(products);
            return;
        }
        activity.viewModel.memberProducts.setValue(new Gson().fromJson(response.getDataJson(), HttpBeanProductRule.class));
    }

    @Override
    public void onFailure(HttpBean error) {
        Logger2.showToast(activity, error.getMessage());
    }
}
