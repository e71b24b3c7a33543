/*
 * Reacts to login-screen LiveData changes, and the type code picks the handling. Code 0 takes a
 * login response and parses its data JSON into HttpBeanLogin. It then saves the user id and token
 * to the default MMKV store, notifies SessionManager and closes the activity. Any other code
 * treats the value as a show-or-hide flag for a waiting dialog kept under one fragment tag.
 */
package account.ui;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanLogin;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.torroro.rag.view.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;
import app.logging.Logger2;
import app.media3.SessionManager;

public final class LoginObserver implements Observer {
    public final int type;
    public final LoginActivity activity;

    public LoginObserver(LoginActivity loginActivity, int i) {
        type = i;
        activity = loginActivity;
    }

    @Override
    public final void onChanged(Object p) {
        LoginActivity loginActivity = activity;
        switch (type) {
            case 0:
                HttpBean it = (HttpBean) p;
                HttpBeanLogin login = (HttpBeanLogin) new Gson().fromJson(it.getDataJson(), HttpBeanLogin.class);
                Logger2.log("\u767b\u5f55\u6210\u529f ---> Id:" + login.getId());
                int id = login.getId();
                String token = login.getToken();
                MMKV mmkv = MMKV.defaultMMKV();
                // The id is stored as its decimal text, for example 42 becomes "42", so readers
                // must parse it back to a number.
                mmkv.encode("userId", String.valueOf(id));
                mmkv.encode("token", token);
                // Runs only after both keys are written, so the stored values are in place before
                // the session call and before the activity finishes.
                SessionManager.onLoginSuccess();
                loginActivity.finish();
                return;
            default:
                Boolean shouldShow = (Boolean) p;
                // The lookup by tag stops repeated true values from stacking a second dialog, and
                // it makes a false with no dialog open do nothing.
                DialogFragment dialog = (DimmedDialogFragment) loginActivity.getSupportFragmentManager().findFragmentByTag("WaitingDialog");
                if (shouldShow) {
                    if (dialog == null) {
                        new DimmedDialogFragment().show(loginActivity.getSupportFragmentManager(), "WaitingDialog");
                    }
                } else if (dialog != null) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
