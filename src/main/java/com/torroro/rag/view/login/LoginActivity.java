package com.torroro.rag.view.login;

import D3.a_2;

import E1.A_2;

import O7.d_2;
import O7.p_2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.z_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;

import callback.ResponseCallback;

import com.google.firebase.messaging.s_2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import account.ui.LoginObserver;
import account.ui.WechatLoginObserver;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.media3.G_2;

import viewmodel.SignupViewModel;

/**
 * Hosts the login navigation graph and turns a successful WeChat auth response into a login
 * request.
 */
public class LoginActivity extends AppCompatActivity {
    public z_2 binding;
    public SignupViewModel viewModel;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623969, null, false);
        // The nav host container is checked right after inflation, so a layout without it fails
        // with its resource name instead of later at the fragment cast.
        if (a_2.q(2131428260, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131428260)));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new z_2(root, 16);
        setContentView(root);

        // 获取 NavController
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(2131428260);
        // The cast assumes the container holds a NavHostFragment; any other fragment there throws
        // ClassCastException.
        A_2 navController = navHostFragment.H();

        // 初始化 ViewModel
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        s_2 provider = A.a_2.e(creationExtras, "defaultCreationExtras", viewModelStore, factory, creationExtras);
        d_2 modelClass = p_2.a(SignupViewModel.class);
        String className = G_2.k(modelClass);
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SignupViewModel) provider.r(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Observers are tied to the activity lifecycle and receive updates only while it is at
        // least started.
        viewModel.loginResult.observe(this, new LoginObserver(this, 0));

        viewModel.wechatLoginResult.observe(this, new WechatLoginObserver(this, navController));

        viewModel.loading.observe(this, new LoginObserver(this, 1));

    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().j(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().m(this);
    }

    /**
     * Sticky delivery hands a response posted while this activity was not subscribed to it once it
     * subscribes. MAIN runs the handler on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBaseRespEvent(BaseResp baseResp) {
        // Only errCode 0 starts a login; any other code skips the request. The cast assumes a
        // successful response is a SendAuth.Resp; any other BaseResp subtype throws here.
        if (baseResp.errCode == DEFAULT_CODE) {
            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            String code = response.code;
            viewModel.loading.f(Boolean.TRUE);
            AdCallbackAdapter.getInstance().subscribeAsync(
                    ApiClient.apiService.wechatLogin(code),
                    new ResponseCallback(this, 4)
            );
        }

        // Runs for every response, successful or not.
        EventBus.getDefault().k(baseResp);
    }
}
