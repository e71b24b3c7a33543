/*
 * Builds the password-reset screen and links it to the LoginViewModel that the whole login
 * activity shares. onCreateView inflates the layout and checks each required child before it
 * creates the binding. onViewCreated then registers three LiveData observers and six RxBinding
 * subscriptions, and each one receives this fragment plus a distinct index. Text edits and button
 * clicks flow out through ForgotPasswordInputConsumer, and view-model state flows back through
 * ForgotPasswordStateObserver. The binding is only valid between onCreateView and onDestroyView,
 * so every use of it must fall in that window.
 */
package com.torroro.rag.view.login;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.FragmentForgotPasswordBinding;
import com.torroro.rag.viewmodel.LoginViewModel;



import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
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

import java.util.concurrent.TimeUnit;

import account.ui.ForgotPasswordInputConsumer;
import account.ui.ForgotPasswordStateObserver;



public class ForgotPasswordFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and reading it from a late callback throws NullPointerException.
     */
    public FragmentForgotPasswordBinding binding;
    /**
     * Null until onViewCreated assigns it from the activity's ViewModelStore.
     */
    public LoginViewModel viewModel;
    public String mobilePhone = "";
    public String password = "";
    public String verifyCode = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(2131624103, container, false);
        // id always holds the resource of the lookup being tried, so if a lookup returns null the
        // exception below names that exact view; for example, if the third lookup fails, id is
        // still 2131428021.
        int id = 2131428019;
        AppCompatButton resetBtn = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428019);
        if (resetBtn != null) {
            id = 2131428020;
            AppCompatButton sendCode = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428020);
            if (sendCode != null) {
                id = 2131428021;
                ConstraintLayout sectionAi = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428021);
                if (sectionAi != null) {
                    id = 2131428022;
                    ConstraintLayout personalImageLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428022);
                    if (personalImageLayout != null) {
                        id = 2131428023;
                        AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428023);
                        if (codeInput != null) {
                            id = 2131428024;
                            AppCompatEditText emailInputLayout = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428024);
                            if (emailInputLayout != null) {
                                id = 2131428025;
                                AppCompatEditText passwordInputLayout = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131428025);
                                if (passwordInputLayout != null) {
                                    id = 2131428026;
                                    AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131428026);
                                    if (backButton != null) {
                                        id = 2131428027;
                                        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131428027);
                                        if (logo != null) {
                                            id = 2131428028;
                                            AppCompatTextView resetPassword = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428028);
                                            if (resetPassword != null) {
                                                id = 2131428029;
                                                AppCompatTextView toastMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428029);
                                                if (toastMessage != null) {
                                                    id = 2131428030;
                                                    AppCompatTextView top_line = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428030);
                                                    if (top_line != null) {
                                                        id = 2131428031;
                                                        AppCompatTextView topTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428031);
                                                        if (topTitle != null) {
                                                            // The root must be a NestedScrollView or this cast
                                                            // throws ClassCastException; the binding receives
                                                            // the root and six of the found views, in
                                                            // constructor order.
                                                            this.binding = new FragmentForgotPasswordBinding((NestedScrollView) view, resetBtn, sendCode, codeInput, emailInputLayout, passwordInputLayout, backButton);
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
        }
        // Reached only when some lookup returned null; getResourceName turns id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be garbage collected while the
        // fragment instance itself lives on, for example on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The ViewModel comes from the activity's store, not the fragment's. This screen therefore
        // shares one LoginViewModel instance with the activity and the other login fragments.
        // requireActivity throws if the fragment is not attached.
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);

        // Tying observers to getViewLifecycleOwner removes them when the view is destroyed and
        // adds them again on the next onViewCreated, so they do not pile up across view
        // recreations.
        this.viewModel.resetCodeText.observe(getViewLifecycleOwner(), new ForgotPasswordStateObserver(this, 0));

        this.viewModel.resetCodeEnabled.observe(getViewLifecycleOwner(), new ForgotPasswordStateObserver(this, 1));

        this.viewModel.resetEnabled.observe(getViewLifecycleOwner(), new ForgotPasswordStateObserver(this, 2));

        // textChanges emits the field's current text at subscription and then once per edit, so
        // the consumer sees the initial value before any typing.
        RxTextView.textChanges((AppCompatEditText) binding.emailInput).subscribe(new ForgotPasswordInputConsumer(this, 0)).isDisposed();

        RxTextView.textChanges((AppCompatEditText) binding.passwordInput).subscribe(new ForgotPasswordInputConsumer(this, 1)).isDisposed();

        RxTextView.textChanges((AppCompatEditText) binding.codeInput).subscribe(new ForgotPasswordInputConsumer(this, 2)).isDisposed();

        // throttleFirst passes the first click and drops the others for the next 1000 ms; taps at
        // 0, 400 and 1100 ms deliver only the ones at 0 and 1100.
        RxView.clicks((AppCompatImageButton) binding.backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgotPasswordInputConsumer(this, 3)).isDisposed();

        // The same one-second throttle turns a quick double tap on this button into a single
        // event.
        RxView.clicks((AppCompatButton) binding.sendCodeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgotPasswordInputConsumer(this, 4)).isDisposed();

        // Throttled like the other buttons, so one rapid burst of taps yields one submit event.
        RxView.clicks((AppCompatButton) binding.submitButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ForgotPasswordInputConsumer(this, 5)).isDisposed();

    }
}
