package androidx.core.view;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.ResultCallback;

import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAccountInfo;
import com.torroro.rag.model.bean.HttpBeanUserInfo;
import com.torroro.rag.model.util.UserInfoCallback;

/**
 * A backend answer handler shared by several screens (an R8-merged class), chosen by kind; b is its target.
 * Kind 2: the member info answer gives the signed-in user, then the member account is asked for, and both reach
 * the target UserInfoCallback (onUserInfo), or the failure's message reaches its onError.
 */
public final class i implements ResultCallback {
    public final int a;
    public final Object b;

    public i(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onSuccess(HttpBean response) {
        switch (a) {
            case 2: {
                UserInfoCallback callback = (UserInfoCallback) b;
                HttpBeanUserInfo userInfo = new Gson().fromJson(response.getDataJson(), HttpBeanUserInfo.class);
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.getMemberAccount(), new ResultCallback() {
                    @Override
                    public void onSuccess(HttpBean account) {
                        callback.onUserInfo(userInfo, new Gson().fromJson(account.getDataJson(), HttpBeanAccountInfo.class));
                    }

                    @Override
                    public void onFailure(HttpBean error) {
                        callback.onError(error.getMessage());
                    }
                });
                return;
            }
            default:
                throw new IllegalStateException("kind " + a);
        }
    }

    @Override
    public final void onFailure(HttpBean error) {
        switch (a) {
            case 2:
                ((UserInfoCallback) b).onError(error.getMessage());
                return;
            default:
                throw new IllegalStateException("kind " + a);
        }
    }
}
