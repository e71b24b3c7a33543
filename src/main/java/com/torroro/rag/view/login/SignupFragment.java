/*
 * Hosts a phone sign-up form. onCreateView inflates the layout, checks that each required child
 * view exists and fills a FragmentSignupBinding. onViewCreated then wires that binding to a
 * LoginViewModel scoped to the activity. Three LiveData fields feed ButtonStateObserver instances,
 * and text changes in the three inputs and throttled clicks on seven views go to
 * SignupEventConsumer, each built with its own integer. register posts the phone, code and
 * password to the phone registration call, and wechatLogin starts a WeChat authorization request.
 * The binding exists only between onCreateView and onDestroyView, so anything that reads it must
 * run inside that span.
 */
package com.torroro.rag.view.login;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.FragmentSignupBinding;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;

import account.ui.ButtonStateObserver;
import account.ui.SignupEventConsumer;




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

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import app.logging.Logger2;


public class SignupFragment extends Fragment {

    /**
     * Set at the end of onCreateView and cleared to null in onDestroyView. Reading it outside that
     * span, as wechatLogin does through binding.root, throws a NullPointerException.
     */
    public FragmentSignupBinding binding;

    /**
     * Comes from the activity's ViewModelProvider in onViewCreated, so it is the same instance any
     * other caller scoped to this activity gets. It is null before that, and register dereferences
     * it.
     */
    public LoginViewModel viewModel;
    /**
     * These three form values start as empty strings rather than null.
     */
    public String phone = "";
    public String verifyCode = "";
    public String password = "";

    /**
     * 微信登录
     */
    public final void wechatLogin() {
        // The context comes from the root view, so this needs a live binding. The third argument,
        // false, turns off the SDK's signature check.
        IWXAPI wxRequest = WXAPIFactory.createWXAPI(((NestedScrollView) binding.root).getContext(), "YOUR_WECHAT_APP_ID", false);
        // When WeChat is not installed, no request is built and only a toast is shown.
        if (wxRequest.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope rather than the base scope.
            req.scope = "snsapi_userinfo";
            // The state string is sent back with WeChat's response. Taking it from the millisecond
            // clock makes requests sent in different milliseconds carry different values.
            req.state = String.valueOf(System.currentTimeMillis());
            // sendReq only hands the request to the WeChat app, so no login result is available
            // when this method returns.
            wxRequest.sendReq(req);
        } else {
            Logger2.showToast(((NestedScrollView) binding.root).getContext(), "请安装微信");
        }
    }

    public final void register(String mobile, String verify, String password) {
        // Both view model flags are set before anything is sent, so their observers see the
        // request as in progress.
        viewModel.signupEnabled.setValue(false);
        viewModel.loading.setValue(true);

        // Four fields are sent: areaCode is fixed at "+86", and mobilePhone, verifyCode and
        // password come from the arguments. In each put the string after the value names its
        // field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("+86", "areaCode");
        requestParams.put(mobile, "mobilePhone");
        requestParams.put(verify, "verifyCode");
        requestParams.put(password, "password");
        // The body is built only after all four fields are in place.
        RequestBody body = requestParams.buildBody();
        // The shared adapter from getInstance() subscribes to the registration call, and a second
        // adapter built from this fragment and the integer 4 receives the result.
        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.registerByPhone(body),
                new AdCallbackAdapter(this, 4));

    }

    /**
     * Builds the binding by hand. Each child is looked up by resource id in a fixed order, and
     * viewId always holds the id being checked. When any lookup returns null, control drops out of
     * the nested ifs to the throw at the end. Two layouts, an image view and six text views are
     * only checked for presence and are not kept.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(2131624110, container, false);

        // Example: if the agreement checkbox lookup returns null, viewId still holds the
        // checkbox's id when the throw below runs, so the message names that view.
        int viewId = 2131428731;
        AppCompatButton btnMobile = (AppCompatButton) ViewBindings.findChildViewById(rootView, viewId);
        if (btnMobile != null) {
            viewId = 2131428732;
            AppCompatButton btnWechat = (AppCompatButton) ViewBindings.findChildViewById(rootView, viewId);
            if (btnWechat != null) {
                viewId = 2131428733;
                AppCompatCheckBox cbAgreement = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, viewId);
                if (cbAgreement != null) {
                    viewId = 2131428734;
                    // Only its presence matters; the reference is dropped.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId) != null) {
                        viewId = 2131428735;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId) != null) {
                            viewId = 2131428736;
                            AppCompatEditText etMobile = (AppCompatEditText) ViewBindings.findChildViewById(rootView, viewId);
                            if (etMobile != null) {
                                viewId = 2131428737;
                                AppCompatEditText etPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, viewId);
                                if (etPassword != null) {
                                    viewId = 2131428738;
                                    AppCompatEditText etVerifyCode = (AppCompatEditText) ViewBindings.findChildViewById(rootView, viewId);
                                    if (etVerifyCode != null) {
                                        viewId = 2131428739;
                                        AppCompatImageButton ibtnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, viewId);
                                        if (ibtnClose != null) {
                                            viewId = 2131428740;
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                viewId = 2131428741;
                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                    viewId = 2131428742;
                                                    AppCompatTextView tvGetVerify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (tvGetVerify != null) {
                                                        viewId = 2131428743;
                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                            viewId = 2131428744;
                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                                viewId = 2131428745;
                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                                    viewId = 2131428746;
                                                                    AppCompatTextView firstLinkView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (firstLinkView != null) {
                                                                        viewId = 2131428747;
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                                            viewId = 2131428748;
                                                                            AppCompatTextView secondLinkView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (secondLinkView != null) {
                                                                                viewId = 2131428749;
                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                                                    viewId = 2131428750;
                                                                                    AppCompatTextView thirdLinkView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (thirdLinkView != null) {
                                                                                        // The cast throws ClassCastException if the layout
                                                                                        // root is another type. wechatLogin casts
                                                                                        // binding.root to the same NestedScrollView type.
                                                                                        final NestedScrollView root = (NestedScrollView) rootView;
                                                                                        // The binding is filled field by field and assigned
                                                                                        // to this.binding only after every lookup succeeded,
                                                                                        // so no partly filled binding is ever published.
                                                                                        FragmentSignupBinding signupBinding = new FragmentSignupBinding();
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
                                                                                        // This is the only successful exit; every other path
                                                                                        // reaches the throw.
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
        // getResourceName turns the failing id into its resource name for the exception message.
        final String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Clears the reference to the destroyed view tree while the fragment itself may live on. Later
     * reads of binding fail until onCreateView runs again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Runs after onCreateView has returned, so this.binding is already set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // requireActivity throws IllegalStateException if the fragment is not attached. Scoping
        // the provider to the activity lets the view model outlive this fragment's view.
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        // The observers use the view's lifecycle owner. They are removed when the view is
        // destroyed, so recreating the view adds a fresh set instead of piling up on the shared
        // view model.
        this.viewModel.signupCodeText.observe(getViewLifecycleOwner(), new ButtonStateObserver(this, 0));
        this.viewModel.signupCodeEnabled.observe(getViewLifecycleOwner(), new ButtonStateObserver(this, 1));
        this.viewModel.signupEnabled.observe(getViewLifecycleOwner(), new ButtonStateObserver(this, 2));

        // textChanges emits the field's current text on subscription and then each change, so each
        // consumer is called once right away.
        RxTextView.textChanges((AppCompatEditText) this.binding.etPassword)
                .subscribe(new SignupEventConsumer(this, 6))
                .isDisposed();

        RxTextView.textChanges((AppCompatEditText) this.binding.etVerifyCode)
                .subscribe(new SignupEventConsumer(this, 7))
                .isDisposed();

        RxTextView.textChanges((AppCompatEditText) this.binding.etMobile)
                .subscribe(new SignupEventConsumer(this, 8))
                .isDisposed();


        // throttleFirst passes a click and drops any further clicks for the next 1000 ms. For
        // example, with taps at 0, 300 and 1200 ms, the first and third reach the consumer.
        RxView.clicks((AppCompatImageButton) this.binding.ibtnClose)
                .throttleFirst(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new SignupEventConsumer(this, 9))
                .isDisposed();

        // Across the ten subscriptions the consumers get the integers 0 to 9, each used once.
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

        // The link views are numbered in reverse: the third link gets 3, the second 4 and the
        // first 5.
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
