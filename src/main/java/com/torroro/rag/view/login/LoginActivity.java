/*
 * Hosts the login navigation graph and owns the LoginViewModel that its fragments fetch through
 * requireActivity. onCreate inflates the layout, checks that the navigation host container exists,
 * and observes login, WeChat login and loading state. Between onStart and onStop the activity is
 * registered on the default EventBus. There a sticky BaseResp from a WeChat authorization becomes
 * a loginWithWeChat request, which goes to AdCallbackAdapter with a MultiCallback.
 */
package com.torroro.rag.view.login;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import library.version.MultiCallback;

import com.torroro.rag.databinding.ActivityLoginBinding;
import com.torroro.rag.viewmodel.LoginViewModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import account.ui.LoginObserver;
import account.ui.WechatLoginObserver;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AppCompatActivity {
    public ActivityLoginBinding binding;
    public LoginViewModel viewModel;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623969, null, false);
        // Only the navigation host container is checked; if it is absent, the message names it
        // instead of failing later in findFragmentById.
        if (ViewBindings.findChildViewById(view, 2131428260) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131428260)));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new ActivityLoginBinding(root);
        setContentView(root);

        // 获取 NavController
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(2131428260);
        // If no fragment is in that container, findFragmentById returns null and this line throws
        // NullPointerException.
        NavController navController = navHostFragment.getNavController();

        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        viewModel.loginResult.observe(this, new LoginObserver(this, 0));

        viewModel.wechatLoginResult.observe(this, new WechatLoginObserver(this, navController));

        viewModel.loading.observe(this, new LoginObserver(this, 1));

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart means a sticky event posted while the activity was stopped is
        // delivered right here, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBaseRespEvent(BaseResp baseResp) {
        // Only a response whose errCode equals DEFAULT_CODE (0) starts the login request; the
        // sticky event is removed below in either case.
        if (baseResp.errCode == DEFAULT_CODE) {
            // Assumes the matching response is a SendAuth.Resp; any other BaseResp subtype would
            // throw ClassCastException.
            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            String code = response.code;
            // loading is set before the request starts, so its observer reacts before the network
            // call returns.
            viewModel.loading.setValue(Boolean.TRUE);
            AdCallbackAdapter.getInstance().subscribeAsync(
                    ApiClient.apiService.loginWithWeChat(code),
                    new MultiCallback(this, 4)
            );
        }

        // Removing the sticky event on every path keeps the same response from being handled again
        // on the next onStart.
        EventBus.getDefault().removeStickyEvent(baseResp);
    }
}
