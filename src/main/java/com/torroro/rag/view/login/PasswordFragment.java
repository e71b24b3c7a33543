/*
 * Provides a login screen that takes a phone number and a password. onCreateView inflates the
 * layout, verifies every required child and builds the binding. onViewCreated fetches the
 * LoginViewModel scoped to the host activity, observes its passwordLoginEnabled flag, and routes
 * text changes and throttled clicks to PasswordActions handlers, each chosen by an integer code.
 * loginWithPassword clears that flag, sets loading and sends the request through ApiManager with a
 * callback. The binding is valid only between onCreateView and onDestroyView.
 */
package com.torroro.rag.view.login;

import handlers.PasswordActions;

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

import com.torroro.rag.databinding.FragmentPasswordBinding;
import com.torroro.rag.viewmodel.LoginViewModel;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import params.RequestParams;

import java.util.concurrent.TimeUnit;

import network.RequestFactory;
import network.ApiManager;

import observers.StateListener;

public class PasswordFragment extends Fragment {
    public static final int INITIAL_STATE = 0;

    public FragmentPasswordBinding binding;
    public LoginViewModel viewModel;
    /**
     * Both start as empty strings rather than null.
     */
    public String mobilePhone = "", password = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624034, container, false);
        // id tracks the view being looked up so the exception at the end names the first one
        // missing.
        int id = 2131428184;
        AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428184);
        if (loginButton != null) {
            id = 2131428185;
            AppCompatButton codeLoginButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428185);
            if (codeLoginButton != null) {
                id = 2131428186;
                AppCompatEditText passwordEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428186);
                if (passwordEdit != null) {
                    id = 2131428187;
                    AppCompatEditText phoneEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428187);
                    if (phoneEdit != null) {
                        // The next three views are only required to be present in the layout
                        id = 2131428188;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428188) != null) {
                            id = 2131428189;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428189) != null) {
                                id = 2131428190;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428190) != null) {
                                    // Unlike the three text views above, this one is kept in the
                                    // binding because it gets a click handler.
                                    id = 2131428191;
                                    AppCompatTextView forgetPasswordText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                            2131428191);
                                    if (forgetPasswordText != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new FragmentPasswordBinding(root, loginButton, codeLoginButton,
                                                passwordEdit, phoneEdit, forgetPasswordText);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, since the fragment can outlive its view.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoping to requireActivity() gives every fragment of the same activity one shared
        // LoginViewModel; requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the observer never runs after binding has been cleared.
        viewModel.passwordLoginEnabled.observe(getViewLifecycleOwner(), new StateListener(this, 2));

        // Code 0 handles phone text changes and code 1 handles password text changes.
        RxTextView.textChanges(binding.phoneEdit).subscribe(new PasswordActions(this, 0)).isDisposed();
        RxTextView.textChanges(binding.passwordEdit).subscribe(new PasswordActions(this, 1)).isDisposed();

        // throttleFirst passes the first click and drops any others in the following second;
        // clicks at 0, 400 and 1200 ms deliver only those at 0 and 1200.
        RxView.clicks(binding.codeLoginButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordActions(this, 2))
                .isDisposed();

        RxView.clicks(binding.loginButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordActions(this, 3))
                .isDisposed();

        RxView.clicks(binding.forgetPasswordText)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordActions(this, 4))
                .isDisposed();
    }

    public final void loginWithPassword(String mobilePhone, String password) {
        // Clearing the flag before sending the request keeps a second login from starting while
        // this one is still pending.
        viewModel.passwordLoginEnabled.setValue(Boolean.FALSE);
        viewModel.loading.setValue(Boolean.TRUE);
        RequestParams requestParams = RequestParams.create();
        // Each put passes the value before its name; the area code is always +86, whatever number
        // was entered.
        requestParams.put("+86", "areaCode");
        requestParams.put(mobilePhone, "mobilePhone");
        requestParams.put(password, "password");
        // The login response is delivered to this fragment through the callback
        ApiManager.getInstance().request(RequestFactory.api.loginByPassword(requestParams.build()), new ApiManager(this, 5));
    }
}
