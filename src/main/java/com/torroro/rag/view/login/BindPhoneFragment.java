/*
 * Collects a phone number and a verification code for an account identified by openId and unionId
 * from the fragment's arguments. onCreateView checks that the required views exist and builds the
 * binding. onViewCreated validates both arguments, obtains the activity-scoped LoginViewModel, and
 * connects its three LiveData fields to BindPhoneStateObserver. It then connects the two text
 * inputs and three buttons to BindPhoneInputConsumer, each told apart by a selector number. The
 * binding is cleared in onDestroyView, and the observers stop with the view lifecycle, so the two
 * end together.
 */
package com.torroro.rag.view.login;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.FragmentBindPhoneBinding;
import com.torroro.rag.viewmodel.LoginViewModel;


import account.ui.BindPhoneArgs;
import account.ui.BindPhoneInputConsumer;
import account.ui.BindPhoneStateObserver;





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

import java.util.HashMap;
import java.util.concurrent.TimeUnit;



/**
 * 第三方登入时 绑定手机号
 */
public class BindPhoneFragment extends Fragment {
    
    /**
     * Valid only between onCreateView and onDestroyView; any code running outside that window sees
     * null.
     */
    public FragmentBindPhoneBinding binding;
    public LoginViewModel viewModel;
    
    public String mobilePhone = "";
    public String verifyCode = "";
    /**
     * Set in onViewCreated from required, non-null arguments, so they stay null before the view is
     * created.
     */
    public String openId;
    public String unionId;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624101, container, false);
        // missingId records the view being looked up, so the exception below names the first one
        // absent. The two ConstraintLayouts, the image view and the three text views are only
        // checked for presence; the binding keeps the two buttons, two inputs and the image
        // button.
        int missingId = 2131427475;
        AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427475);
        if (continueButton != null) {
            missingId = 2131427476;
            AppCompatButton verifyCodeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427476);
            if (verifyCodeButton != null) {
                missingId = 2131427477;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427477) != null) {
                    missingId = 2131427478;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427478) != null) {
                        missingId = 2131427479;
                        AppCompatEditText phoneNumberEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131427479);
                        if (phoneNumberEdit != null) {
                            missingId = 2131427480;
                            AppCompatEditText inputCodeEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131427480);
                            if (inputCodeEdit != null) {
                                missingId = 2131427481;
                                AppCompatImageButton eyeButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131427481);
                                if (eyeButton != null) {
                                    missingId = 2131427482;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131427482) != null) {
                                        missingId = 2131427483;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427483) != null) {
                                            missingId = 2131427484;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427484) != null) {
                                                missingId = 2131427485;
                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427485) != null) {
                                                    // The inflated root must be a NestedScrollView; any
                                                    // other root fails this cast with
                                                    // ClassCastException.
                                                    NestedScrollView root = (NestedScrollView) view;
                                                    binding = new FragmentBindPhoneBinding(root, continueButton,
                                                            verifyCodeButton, phoneNumberEdit, inputCodeEdit, eyeButton);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A fragment can outlive its view, for example on the back stack. Clearing binding drops
        // the references to the destroyed views, so nothing may use binding after this point.
        binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // 获取传 递的参数
        Bundle arguments = getArguments();
        // getArguments() returns null when no bundle was supplied, and the setClassLoader call
        // would then throw NullPointerException, so the arguments are required.
        BindPhoneArgs args = new BindPhoneArgs();
        arguments.setClassLoader(BindPhoneArgs.class.getClassLoader());
        // Each id must be present and non-null, otherwise IllegalArgumentException. For example, a
        // bundle with openId but no unionId fails at the second check, after openId is already
        // stored in args. Valid values go into args.arguments and are read back through the
        // getters.
        if (!arguments.containsKey("openId")) {
            throw new IllegalArgumentException("Required argument \"openId\" is missing and does not have an android:defaultValue");
        }
        String openIdValue = arguments.getString("openId");
        if (openIdValue == null) {
            throw new IllegalArgumentException("Argument \"openId\" is marked as non-null but was passed a null value.");
        }
        HashMap argumentMap = args.arguments;
        argumentMap.put("openId", openIdValue);
        if (!arguments.containsKey("unionId")) {
            throw new IllegalArgumentException("Required argument \"unionId\" is missing and does not have an android:defaultValue");
        }
        String unionIdValue = arguments.getString("unionId");
        if (unionIdValue == null) {
            throw new IllegalArgumentException("Argument \"unionId\" is marked as non-null but was passed a null value.");
        }
        argumentMap.put("unionId", unionIdValue);
        openId = args.getOpenId();
        unionId = args.getUnionId();
        
        // Activity-scoped view model, keyed by the model's qualified class name
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        // Observing with the view lifecycle owner stops delivery after onDestroyView, matching
        // binding being nulled there; a recreated view registers fresh observers.
        viewModel.bindCodeText.observe(getViewLifecycleOwner(), new BindPhoneStateObserver(this, 0));
        viewModel.bindCodeEnabled.observe(getViewLifecycleOwner(), new BindPhoneStateObserver(this, 1));
        viewModel.bindEnabled.observe(getViewLifecycleOwner(), new BindPhoneStateObserver(this, 2));
        
        // textChanges emits the field's current text as soon as it is subscribed and then emits
        // after every edit, so consumers 0 and 1 see the initial contents at once.
        RxTextView.textChanges((AppCompatEditText) binding.phoneInput).subscribe(new BindPhoneInputConsumer(this, 0)).isDisposed();
        RxTextView.textChanges((AppCompatEditText) binding.codeInput).subscribe(new BindPhoneInputConsumer(this, 1)).isDisposed();
        // Each of the three buttons passes at most one click per second to its consumer, so
        // repeated taps do not resend a code or resubmit.
        RxView.clicks((AppCompatImageButton) binding.backButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BindPhoneInputConsumer(this, 2)).isDisposed();
        RxView.clicks((AppCompatButton) binding.sendCodeButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BindPhoneInputConsumer(this, 3)).isDisposed();
        RxView.clicks((AppCompatButton) binding.submitButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BindPhoneInputConsumer(this, 4)).isDisposed();
    }
}
