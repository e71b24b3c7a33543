package account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import library.version.MultiCallback;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import databinding.PhoneFormBinding;

import f8.I_2;

import java.util.concurrent.TimeUnit;

import network.Api;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import app.media3.G_2;

import viewmodel.SignupViewModel;

/**
 * Phone-and-verification-code login screen, sharing SignupViewModel with the activity. mobilePhone
 * and verifyCode start empty, so an early login sends empty strings.
 */
public class VerifyCodeLoginFragment extends Fragment {
    public PhoneFormBinding binding;
    public SignupViewModel viewModel;

    public String mobilePhone = "";
    public String verifyCode = "";


    /**
     * The login button is turned off and loading is raised before the request, so a repeat tap
     * finds the button disabled.
     */
    public final void loginWithVerifyCode(String mobilePhone, String verifyCode) {
        this.viewModel.codeLoginEnabled.f(false);
        this.viewModel.loading.f(true);

        RequestParams params = new RequestParams();
        // The area code is always "+86".
        params.add("+86", "areaCode");
        params.add(mobilePhone, "mobilePhone");
        params.add(verifyCode, "verifyCode");
        I_2 requestBody = params.build();
        ApiClient.getInstance().request(
                Api.service.codeLogin(requestBody),
                new MultiCallback(this, 5)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131624111, viewGroup, false);
        // i is updated before each lookup, so the exception names the first missing view. Four
        // text views are required, but only the third one looked up goes into the binding.
        int i = 2131428951;
        AppCompatButton appCompatButton = (AppCompatButton) D3.a_2.q(i, view);
        if (appCompatButton != null) {
            i = 2131428952;
            AppCompatButton appCompatButton2 = (AppCompatButton) D3.a_2.q(i, view);
            if (appCompatButton2 != null) {
                i = 2131428953;
                AppCompatEditText appCompatEditText = (AppCompatEditText) D3.a_2.q(i, view);
                if (appCompatEditText != null) {
                    i = 2131428954;
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) D3.a_2.q(i, view);
                    if (appCompatEditText2 != null) {
                        i = 2131428955;
                        if (((AppCompatTextView) D3.a_2.q(i, view)) != null) {
                            i = 2131428956;
                            if (((AppCompatTextView) D3.a_2.q(i, view)) != null) {
                                i = 2131428957;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) D3.a_2.q(i, view);
                                if (appCompatTextView != null) {

                                    i = 2131428958;
                                    if (((AppCompatTextView) D3.a_2.q(i, view)) != null) {
                                        this.binding = new PhoneFormBinding((ConstraintLayout) view, appCompatButton, appCompatButton2, appCompatEditText, appCompatEditText2, appCompatTextView);
                                        return this.binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        // Reached only after a failed lookup. i holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Code running after the view is destroyed finds binding null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Resolve the view model shared through the hosting activity's store
        FragmentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // Scoped to the activity's store, so this fragment gets the same SignupViewModel as other
        // fragments in that activity.
        com.google.firebase.messaging.s_2 provider = A.a_2.e(defaultViewModelCreationExtras, "defaultCreationExtras",
                viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        O7.d_2 modelClass = O7.p_2.a(SignupViewModel.class);
        String qualifiedName = G_2.k(modelClass);
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the default provider key format, so it matches a plain provider lookup of the same
        // class.
        this.viewModel = (SignupViewModel) provider.r(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // All three observers are bound to the view lifecycle and are added again each time the
        // view is recreated.
        this.viewModel.loginCodeButtonText.e(getViewLifecycleOwner(), new VerifyCodeStateObserver(this, 0));

        this.viewModel.loginCodeButtonEnabled.e(getViewLifecycleOwner(), new VerifyCodeStateObserver(this, 1));
        this.viewModel.codeLoginEnabled.e(getViewLifecycleOwner(), new VerifyCodeStateObserver(this, 2));

        // firstInput feeds mobilePhone and secondInput feeds verifyCode, through kinds 0 and 1.
        RxTextView.textChanges(this.binding.firstInput).subscribe(new VerifyCodeEventConsumer(this, 0)).isDisposed();

        RxTextView.textChanges(this.binding.secondInput).subscribe(new VerifyCodeEventConsumer(this, 1)).isDisposed();


        // throttleFirst keeps the first click and ignores others for 1000 ms, which stops a double
        // tap from sending two code requests.
        RxView.clicks(this.binding.firstButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeEventConsumer(this, 2)).isDisposed();

        RxView.clicks(this.binding.secondButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeEventConsumer(this, 3)).isDisposed();

        RxView.clicks(this.binding.linkText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeEventConsumer(this, 4)).isDisposed();
    }
}
