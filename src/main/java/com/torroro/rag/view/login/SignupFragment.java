package com.torroro.rag.view.login;

import account.ui.ButtonStateObserver;
import account.ui.SignupEventConsumer;

import databinding.SignupBinding;

import viewmodel.SignupViewModel;

import O7.p_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.firebase.messaging.s_2;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import f8.I_2;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import app.logging.Logger2;

import app.media3.G_2;

/**
 * Signup screen with phone number, verification code and password fields, an agreement checkbox
 * and a WeChat login path. The phone, verifyCode and password fields start as empty strings rather
 * than null.
 */
public class SignupFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. It is only valid while the view exists;
     * code running outside that window sees null.
     */
    public SignupBinding binding;

    /**
     * Assigned in onViewCreated and null before it.
     */
    public SignupViewModel viewModel;
    public String phone = "";
    public String verifyCode = "";
    public String password = "";

    /**
     * 微信登录
     */
    public final void wechatLogin() {
        // The context comes from binding.root, so this must only run while the view exists.
        IWXAPI wxRequest = WXAPIFactory.createWXAPI(((NestedScrollView) binding.root).getContext(), "YOUR_WECHAT_APP_ID", false);
        if (wxRequest.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value in its auth response. A timestamp gives each request
            // a distinct state, down to the millisecond.
            req.state = String.valueOf(System.currentTimeMillis());
            wxRequest.sendReq(req);
        } else {
            // Without the WeChat app installed no request goes out, and the user only sees a
            // toast.
            Logger2.showToast(((NestedScrollView) binding.root).getContext(), "请安装微信");
        }
    }

    /**
     * Sends the registration request. The result goes to the callback built from this fragment and
     * 4.
     */
    public final void register(String mobile, String verify, String password) {
        viewModel.loading.f(false);
        viewModel.buttonEnabled.f(true);

        RequestParams requestParams = new RequestParams();
        // RequestParams.add takes the value first and the key second. The area code is fixed, so
        // every number is submitted as a +86 number.
        requestParams.add("+86", "areaCode");
        requestParams.add(mobile, "mobilePhone");
        requestParams.add(verify, "verifyCode");
        requestParams.add(password, "password");
        I_2 body = requestParams.build();
        AdCallbackAdapter.getInstance().request(
                ApiClient.apiService.register(body),
                new AdCallbackAdapter(this, 4));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The ID checks below require this layout to contain every one of those IDs.
        View rootView = inflater.inflate(2131624110, container, false);

        // viewId always holds the ID checked last, so when a lookup returns null the exception
        // below names exactly the missing view.
        int viewId = 2131428731;
        AppCompatButton btnMobile = (AppCompatButton) D3.a_2.q(viewId, rootView);
        if (btnMobile != null) {
            viewId = 2131428732;
            AppCompatButton btnWechat = (AppCompatButton) D3.a_2.q(viewId, rootView);
            if (btnWechat != null) {
                viewId = 2131428733;
                AppCompatCheckBox cbAgreement = (AppCompatCheckBox) D3.a_2.q(viewId, rootView);
                if (cbAgreement != null) {
                    viewId = 2131428734;
                    // Some views are only checked for presence and never stored in the binding.
                    // Removing them from the layout still makes this method throw.
                    if ((ConstraintLayout) D3.a_2.q(viewId, rootView) != null) {
                        viewId = 2131428735;
                        if ((ConstraintLayout) D3.a_2.q(viewId, rootView) != null) {
                            viewId = 2131428736;
                            AppCompatEditText etMobile = (AppCompatEditText) D3.a_2.q(viewId, rootView);
                            if (etMobile != null) {
                                viewId = 2131428737;
                                AppCompatEditText etPassword = (AppCompatEditText) D3.a_2.q(viewId, rootView);
                                if (etPassword != null) {
                                    viewId = 2131428738;
                                    AppCompatEditText etVerifyCode = (AppCompatEditText) D3.a_2.q(viewId, rootView);
                                    if (etVerifyCode != null) {
                                        viewId = 2131428739;
                                        AppCompatImageButton ibtnClose = (AppCompatImageButton) D3.a_2.q(viewId, rootView);
                                        if (ibtnClose != null) {
                                            viewId = 2131428740;
                                            if ((AppCompatImageView) D3.a_2.q(viewId, rootView) != null) {
                                                viewId = 2131428741;
                                                if ((AppCompatTextView) D3.a_2.q(viewId, rootView) != null) {
                                                    viewId = 2131428742;
                                                    AppCompatTextView tvGetVerify = (AppCompatTextView) D3.a_2.q(viewId, rootView);
                                                    if (tvGetVerify != null) {
                                                        viewId = 2131428743;
                                                        if ((AppCompatTextView) D3.a_2.q(viewId, rootView) != null) {
                                                            viewId = 2131428744;
                                                            if ((AppCompatTextView) D3.a_2.q(viewId, rootView) != null) {
                                                                viewId = 2131428745;
                                                                if ((AppCompatTextView) D3.a_2.q(viewId, rootView) != null) {
                                                                    viewId = 2131428746;
                                                                    AppCompatTextView firstLinkView = (AppCompatTextView) D3.a_2.q(viewId, rootView);
                                                                    if (firstLinkView != null) {
                                                                        viewId = 2131428747;
                                                                        if ((AppCompatTextView) D3.a_2.q(viewId, rootView) != null) {
                                                                            viewId = 2131428748;
                                                                            AppCompatTextView secondLinkView = (AppCompatTextView) D3.a_2.q(viewId, rootView);
                                                                            if (secondLinkView != null) {
                                                                                viewId = 2131428749;
                                                                                if ((AppCompatTextView) D3.a_2.q(viewId, rootView) != null) {
                                                                                    viewId = 2131428750;
                                                                                    AppCompatTextView thirdLinkView = (AppCompatTextView) D3.a_2.q(viewId, rootView);
                                                                                    if (thirdLinkView != null) {
                                                                                        // The layout root must be a NestedScrollView;
                                                                                        // wechatLogin casts binding.root the same way.
                                                                                        final NestedScrollView root = (NestedScrollView) rootView;
                                                                                        SignupBinding signupBinding = new SignupBinding(0);
                                                                                        signupBinding.root = root;
                                                                                        signupBinding.btnMobile = btnMobile;
                                                                                        signupBinding.btnWechat = btnWechat;
                                                                                        signupBinding.cbAgreement = cbAgreement;
                                                                                        signupBinding.etMobile = etMobile;
                                                                                        signupBinding.etPassword = etPassword;
                                                                                        signupBinding.etVerifyCode = etVerifyCode;
                                                                                        signupBinding.ibtnClose = ibtnClose;
                                                                                        signupBinding.tvGetVerify = tvGetVerify;
                                                                                        signupBinding.firstLinkView = firstLinkView;
                                                                                        signupBinding.secondLinkView = secondLinkView;
                                                                                        signupBinding.thirdLinkView = thirdLinkView;
                                                                                        this.binding = signupBinding;
                                                                                        return root;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. A layout missing any of these IDs fails here
        // at once rather than later.
        final String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, because the fragment can outlive its view.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The ViewModel is scoped to the hosting activity, not this fragment. It survives view
        // recreation and is shared with other fragments of that activity. requireActivity throws
        // if the fragment is not attached.
        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        s_2 provider = A.a_2.e(defaultViewModelCreationExtras, "defaultCreationExtras", viewModelStore,
                defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        O7.d_2 modelClass = p_2.a(SignupViewModel.class);
        String qualifiedName = G_2.k(modelClass);
        // Local and anonymous classes have no qualified name, so there would be no key to store
        // the instance under.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key has the form ViewModelProvider uses by default. This call therefore returns the
        // same instance as a plain get(SignupViewModel.class) on the activity.
        this.viewModel = (SignupViewModel) provider.r(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // Observers are tied to the view lifecycle. They stop at onDestroyView, and each new view
        // registers its own.
        this.viewModel.sendCodeResult.e(getViewLifecycleOwner(), new ButtonStateObserver(this, 0));
        this.viewModel.registerResult.e(getViewLifecycleOwner(), new ButtonStateObserver(this, 1));
        this.viewModel.loading.e(getViewLifecycleOwner(), new ButtonStateObserver(this, 2));

        // textChanges emits the current text as soon as it is subscribed. Each handler therefore
        // sees the initial value before any typing.
        RxTextView.textChanges((AppCompatEditText) this.binding.etPassword)
                .subscribe(new SignupEventConsumer(this, 6))
                .isDisposed();

        RxTextView.textChanges((AppCompatEditText) this.binding.etVerifyCode)
                .subscribe(new SignupEventConsumer(this, 7))
                .isDisposed();

        RxTextView.textChanges((AppCompatEditText) this.binding.etMobile)
                .subscribe(new SignupEventConsumer(this, 8))
                .isDisposed();


        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap does not fire the action twice.
        RxView.clicks((AppCompatImageButton) this.binding.ibtnClose)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 9))
                .isDisposed();

        RxView.clicks((AppCompatButton) this.binding.btnMobile)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 0))
                .isDisposed();

        RxView.clicks((AppCompatButton) this.binding.btnWechat)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 1))
                .isDisposed();

        RxView.clicks((AppCompatTextView) this.binding.tvGetVerify)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 2))
                .isDisposed();

        // The kinds run in reverse order for the link views: thirdLinkView is 3, secondLinkView is
        // 4 and firstLinkView is 5.
        RxView.clicks((AppCompatTextView) this.binding.thirdLinkView)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 3))
                .isDisposed();

        RxView.clicks((AppCompatTextView) this.binding.secondLinkView)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 4))
                .isDisposed();

        RxView.clicks((AppCompatTextView) this.binding.firstLinkView)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 5))
                .isDisposed();
    }
}
