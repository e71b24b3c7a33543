/*
 * Shows the main login screen: a two-page pager with the verification-code and password login
 * forms, kept in step with a tab strip, plus back, sign-up and agreement controls and two
 * clickable text views. It shares the activity's LoginViewModel, and that model's agreed state is
 * mirrored into the agreement checkbox. onCreateView checks and binds the layout, and
 * onViewCreated wires the pager, tabs and Rx subscriptions in an order the tab mediator needs.
 * startWeChatLogin sends an authorization request to the WeChat app; LoginActivity.onBaseRespEvent
 * reads the code from a SendAuth.Resp and exchanges it for a login.
 */
package com.torroro.rag.view.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxCompoundButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.MultiCallback;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.torroro.rag.databinding.FragmentLoginBinding;
import com.torroro.rag.viewmodel.LoginViewModel;

import account.ui.LoginFragmentActionHandler;
import account.ui.LoginPagerAdapter;
import account.ui.PasswordLoginFragment;
import account.ui.TabSelectionListener;
import account.ui.VerifyCodeLoginFragment;

import app.tools.UiStateObserver;

import app.logging.Logger2;

public class LoginFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; startWeChatLogin also reads it, so it
     * must run while the view exists.
     */
    public FragmentLoginBinding binding;
    public LoginViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624105, container, false);
        // As on the reset screen, id records the lookup in progress, so the exception names the
        // first missing view.
        int id = 2131428254;
        AppCompatCheckBox aboutBtn = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131428254);
        if (aboutBtn != null) {
            id = 2131428255;
            ConstraintLayout aboutLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428255);
            if (aboutLayout != null) {
                id = 2131428256;
                ConstraintLayout aboutLayoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428256);
                if (aboutLayoutBottom != null) {
                    id = 2131428257;
                    AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131428257);
                    if (backButton != null) {
                        id = 2131428258;
                        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428258);
                        if (logo != null) {
                            id = 2131428261;
                            TabLayout mTab = (TabLayout) ViewBindings.findChildViewById(view, 2131428261);
                            if (mTab != null) {
                                id = 2131428262;
                                AppCompatTextView minePageLayout = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428262);
                                if (minePageLayout != null) {
                                    id = 2131428263;
                                    AppCompatTextView setting = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428263);
                                    if (setting != null) {
                                        id = 2131428264;
                                        AppCompatTextView myPageLayout = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428264);
                                        if (myPageLayout != null) {
                                            id = 2131428265;
                                            AppCompatTextView myPageLayoutBottom = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428265);
                                            if (myPageLayoutBottom != null) {
                                                id = 2131428266;
                                                AppCompatTextView signUpPageLayout = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428266);
                                                if (signUpPageLayout != null) {
                                                    id = 2131428267;
                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131428267);
                                                    if (viewPager != null) {
                                                        // The root must be a NestedScrollView; the binding
                                                        // receives it and seven of the found views, in
                                                        // constructor order.
                                                        this.binding = new FragmentLoginBinding(
                                                                (NestedScrollView) view,
                                                                aboutBtn,
                                                                backButton,
                                                                mTab,
                                                                setting,
                                                                myPageLayoutBottom,
                                                                signUpPageLayout,
                                                                viewPager
                                                        );
                                                        return view;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view hierarchy be collected while this fragment stays
        // on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        // Fetched from the activity, so it is the same LoginViewModel instance the activity and
        // the reset screen use.
        this.viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);

        // List order fixes the page positions: 0 is VerifyCodeLoginFragment and 1 is
        // PasswordLoginFragment. With two pages, the offscreen limit of 1 keeps the unselected
        // form alive, so switching tabs does not recreate it.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new VerifyCodeLoginFragment());
        fragments.add(new PasswordLoginFragment());

        ((ViewPager2) this.binding.viewPager).setOffscreenPageLimit(1);
        ((ViewPager2) this.binding.viewPager).setAdapter(new LoginPagerAdapter(this, fragments));

        TabLayout mTab = (TabLayout) this.binding.mTab;
        ViewPager2 pager = (ViewPager2) binding.viewPager;
        // attach must come after setAdapter, or TabLayoutMediator throws IllegalStateException
        // because ViewPager2 has no adapter; it then creates one tab per page and passes each tab
        // and its position to the MultiCallback strategy.
        new TabLayoutMediator(mTab, pager, new MultiCallback(this, 20)).attach();

        ((TabLayout) this.binding.mTab).addOnTabSelectedListener(new TabSelectionListener(this, 0));

        // throttleFirst lets one click through and ignores the rest for 1000 ms, so a double tap
        // on back acts only once.
        RxView.clicks((AppCompatImageButton) binding.backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginFragmentActionHandler(this, 0)).isDisposed();

        RxView.clicks((AppCompatTextView) binding.signupPageLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginFragmentActionHandler(this, 1)).isDisposed();

        // checkedChanges emits the current checked state at subscription and then every toggle,
        // with no throttle, so each change reaches the handler.
        RxCompoundButton.checkedChanges((AppCompatCheckBox) binding.agreeCheckBox).subscribe(new LoginFragmentActionHandler(this, 2)).isDisposed();

        // This text view and the one below share the one-second click throttle.
        RxView.clicks((AppCompatTextView) binding.myPageLayoutBottom).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginFragmentActionHandler(this, 3)).isDisposed();

        RxView.clicks((AppCompatTextView) binding.setting).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new LoginFragmentActionHandler(this, 4)).isDisposed();


        // The agreed value is observed on the view lifecycle and pushed into the checkbox through
        // UiStateObserver, so the checkbox follows the shared view-model state.
        viewModel.agreed.observe(getViewLifecycleOwner(), new UiStateObserver((AppCompatCheckBox) binding.agreeCheckBox, 1));
    }

    public final void startWeChatLogin() {
        // The context comes from the bound root view, so calling this after onDestroyView throws
        // NullPointerException.
        IWXAPI api = WXAPIFactory.createWXAPI(((NestedScrollView) binding.root).getContext(), "YOUR_WECHAT_APP_ID", false);
        // 先检查微信是否安装
        if (api.isWXAppInstalled()) {
            // 微信已安装，可以进行授权
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo is the scope that asks WeChat for user-info authorization.
            req.scope = "snsapi_userinfo";
            // A new random UUID is generated for every request, so no two requests carry the same
            // state.
            req.state = UUID.randomUUID().toString();
            // 发送请求
            api.sendReq(req);
        } else {
            // Without the WeChat app, no request is sent and only a toast is shown.
            Logger2.showToast(((NestedScrollView) binding.root).getContext(), "请安装微信");
        }
    }
}
