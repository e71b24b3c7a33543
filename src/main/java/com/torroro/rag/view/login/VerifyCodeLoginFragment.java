/*
 * Provides a login screen that takes a phone number and a verification code. onCreateView inflates
 * the layout, checks each required child and builds the binding. onViewCreated fetches the
 * LoginViewModel scoped to the host activity and attaches three VerifyCodeObserver instances, to
 * sendCodeEnabled, sendCodeText and verifyCodeLoginEnabled. It also routes text changes and
 * throttled clicks to VerifyCodeActions handlers chosen by integer code. loginWithVerifyCode
 * clears the login flag, sets loading and sends the request with a VerifyCodeCallback. The binding
 * exists only between view creation and view destruction.
 */
package com.torroro.rag.view.login;

import handlers.VerifyCodeObserver;
import handlers.VerifyCodeActions;
import handlers.VerifyCodeCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.FragmentVerifyCodeLoginBinding;
import com.torroro.rag.viewmodel.LoginViewModel;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import params.RequestParams;

import java.util.concurrent.TimeUnit;

import network.RequestFactory;
import network.ApiManager;

public class VerifyCodeLoginFragment extends Fragment {
    public static final int INITIAL_STATE = 0;

    public FragmentVerifyCodeLoginBinding binding;
    public LoginViewModel viewModel;
    /**
     * Both start as empty strings rather than null.
     */
    public String mobilePhone = "", verifyCode = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624036, container, false);
        // id follows the lookup in progress, so the exception after the nested checks names the
        // first absent view.
        int id = 2131428534;
        AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428534);
        if (loginButton != null) {
            id = 2131428535;
            AppCompatButton sendCodeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428535);
            if (sendCodeButton != null) {
                id = 2131428536;
                AppCompatEditText codeEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428536);
                if (codeEdit != null) {
                    id = 2131428537;
                    AppCompatEditText phoneEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428537);
                    if (phoneEdit != null) {
                        // Views that are only required to be present in the layout are checked without being kept
                        id = 2131428538;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428538) != null) {
                            id = 2131428539;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428539) != null) {
                                id = 2131428540;
                                // Kept in the binding because it receives a click handler below;
                                // the text views checked around it are not kept.
                                AppCompatTextView passwordLoginText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        2131428540);
                                if (passwordLoginText != null) {
                                    id = 2131428541;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428541) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new FragmentVerifyCodeLoginBinding(root, loginButton, sendCodeButton,
                                                codeEdit, phoneEdit, passwordLoginText);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the readable id for
        // the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view hierarchy; the fragment itself may live on.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // requireActivity() scoping shares one LoginViewModel among all fragments of the activity,
        // and it throws if the fragment is detached.
        viewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);

        // Each observer is bound to the view lifecycle, so none of the three runs after
        // onDestroyView has cleared binding; codes 0 to 2 pick the field being observed.
        viewModel.sendCodeEnabled.observe(getViewLifecycleOwner(), new VerifyCodeObserver(this, 0));

        viewModel.sendCodeText.observe(getViewLifecycleOwner(), new VerifyCodeObserver(this, 1));

        viewModel.verifyCodeLoginEnabled.observe(getViewLifecycleOwner(), new VerifyCodeObserver(this, 2));

        // Here code 0 handles the code field and code 1 the phone field, the reverse of the order
        // used in PasswordFragment's handler; the codes mean something only within each handler
        // class.
        RxTextView.textChanges(binding.codeEdit).subscribe(new VerifyCodeActions(this, 0)).isDisposed();

        RxTextView.textChanges(binding.phoneEdit).subscribe(new VerifyCodeActions(this, 1)).isDisposed();

        // Only the first click in any one-second window passes; clicks at 0, 700 and 1100 ms
        // deliver only those at 0 and 1100.
        RxView.clicks(binding.loginButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerifyCodeActions(this, 2))
                .isDisposed();

        // The same throttle stops a burst of taps from firing several send-code handlers.
        RxView.clicks(binding.sendCodeButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerifyCodeActions(this, 3))
                .isDisposed();

        RxView.clicks(binding.passwordLoginText)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerifyCodeActions(this, 4))
                .isDisposed();
    }

    public final void loginWithVerifyCode(String mobilePhone, String verifyCode) {
        // Turning the flag off before the request goes out stops a second submission while this
        // one is pending.
        viewModel.verifyCodeLoginEnabled.setValue(Boolean.FALSE);
        viewModel.loading.setValue(Boolean.TRUE);
        RequestParams requestParams = RequestParams.create();
        // Values come before their names in each put; the area code is always +86.
        requestParams.put("+86", "areaCode");
        requestParams.put(mobilePhone, "mobilePhone");
        requestParams.put(verifyCode, "verifyCode");
        // The login response is delivered to this fragment through the callback
        ApiManager.getInstance().request(RequestFactory.api.loginByVerifyCode(requestParams.build()), new VerifyCodeCallback(this, 1));
    }
}
