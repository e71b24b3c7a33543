/*
 * Handles a WeChat login response by parsing its data JSON into HttpBeanWechatLogin, then takes
 * one of three paths. A nonzero id with a token means an existing account. In that case the id and
 * token are saved to the default MMKV store under the same keys LoginObserver uses, SessionManager
 * is notified and the activity closes. Failing that, an openId and unionid pair leads to a binding
 * destination, with both ids passed in a bundle. A response with neither pair is ignored: nothing
 * is saved, nothing navigates and the activity stays open.
 */
package account.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanWechatLogin;
import com.torroro.rag.view.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import com.google.gson.Gson;
import app.logging.Logger2;
import app.media3.SessionManager;

public final class WechatLoginObserver implements Observer {
    public final LoginActivity activity;
    public final NavController navController;

    public WechatLoginObserver(LoginActivity loginActivity, NavController router) {
        activity = loginActivity;
        navController = router;
    }

    @Override
    public final void onChanged(Object p) {
        HttpBean it = (HttpBean) p;
        Activity activity = this.activity;
        HttpBeanWechatLogin login = (HttpBeanWechatLogin) new Gson().fromJson(it.getDataJson(), HttpBeanWechatLogin.class);
        // Both tests must pass, so an id of 0 with a token counts as no account and falls through
        // to the binding check.
        if (login.getId() != 0 && login.getToken() != null) {
            Logger2.log("\u5fae\u4fe1\u767b\u5f55\u6210\u529f ---> Id:" + login.getId());
            int id = login.getId();
            String token = login.getToken();
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode("userId", String.valueOf(id));
            mmkv.encode("token", token);
            SessionManager.onLoginSuccess();
            activity.finish();
            return;
        }
        // No account yet: open the phone binding page with the WeChat ids
        if (login.getOpenId() != null && login.getUnionid() != null) {
            Logger2.log("\u5fae\u4fe1\u767b\u5f55\u53bb\u7ed1\u5b9a\u624b\u673a\u53f7 ---> Id:" + login.getId());
            String openId = login.getOpenId();
            String unionid = login.getUnionid();
            HashMap map = new HashMap<>();
            if (openId == null) {
                throw new IllegalArgumentException("Argument \"openId\" is marked as non-null but was passed a null value.");
            }
            map.put("openId", openId);
            if (unionid == null) {
                throw new IllegalArgumentException("Argument \"unionId\" is marked as non-null but was passed a null value.");
            }
            map.put("unionId", unionid);
            // The bundle key is "unionId" with a capital I, so the destination must read that
            // spelling rather than the getter's.
            Bundle bundle = new Bundle();
            if (map.containsKey("openId")) {
                bundle.putString("openId", (String) map.get("openId"));
            }
            if (map.containsKey("unionId")) {
                bundle.putString("unionId", (String) map.get("unionId"));
            }
            // No navigation options are passed, so the move uses the destination's default
            // behavior.
            navController.navigate(2131427411, bundle, null);
            return;
        }
    }
}
