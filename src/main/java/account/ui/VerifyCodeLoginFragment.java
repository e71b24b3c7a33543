/*
 * Verification-code login screen: inflates and binds its form, routes input through
 * VerifyCodeEventConsumer, and uses VerifyCodeStateObserver to mirror view-model state onto the
 * buttons. The text streams keep mobilePhone and verifyCode current, and a click on secondButton
 * passes them to loginWithVerifyCode once agreement is given. That method clears codeLoginEnabled,
 * which the observer turns into a disabled secondButton, and raises loading before posting the
 * request, whose reply goes to MultiCallback.
 */
package account.ui;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.PhoneFormBinding;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;
import app.ads.adapter.AdCallbackAdapter;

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

import library.version.MultiCallback;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;



import java.util.concurrent.TimeUnit;

import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;



/**
 * Phone-and-verification-code login screen, sharing LoginViewModel with the activity. mobilePhone
 * and verifyCode start empty, so an early login sends empty strings.
 */
public class VerifyCodeLoginFragment extends Fragment {
    /**
     * Valid only from onCreateView to onDestroyView; the observers and consumers set up below
     * reach the views through it.
     */
    public PhoneFormBinding binding;
    public LoginViewModel viewModel;

    public String mobilePhone = "";
    public String verifyCode = "";


    public final void loginWithVerifyCode(String mobilePhone, String verifyCode) {
        // codeLoginEnabled drives VerifyCodeStateObserver kind 2, so secondButton is disabled
        // before the request goes out and stays disabled while the value is false.
        this.viewModel.codeLoginEnabled.setValue(false);
        this.viewModel.loading.setValue(true);

        RequestParams params = new RequestParams();
        // Phone and code are sent with the fixed +86 area code; MultiCallback kind 5 receives the
        // outcome along with this fragment.
        params.put("+86", "areaCode");
        params.put(mobilePhone, "mobilePhone");
        params.put(verifyCode, "verifyCode");
        RequestBody requestBody = params.buildBody();
        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.loginByPhone(requestBody),
                new MultiCallback(this, 5)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it to the container; the container only
        // supplies layout parameters.
        View view = layoutInflater.inflate(2131624111, viewGroup, false);
        // i tracks the ID under test, so the exception names the first missing view; all eight
        // lookups must succeed.
        int i = 2131428951;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = 2131428952;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (appCompatButton2 != null) {
                i = 2131428953;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                if (appCompatEditText != null) {
                    i = 2131428954;
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                    if (appCompatEditText2 != null) {
                        i = 2131428955;
                        // These views are only checked for presence: the layout must contain them,
                        // but the binding does not hold them.
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = 2131428956;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                i = 2131428957;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView != null) {

                                    i = 2131428958;
                                    // The last lookup is also presence-only; the text view kept in
                                    // the binding is the one found just above.
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                        // The binding holds the root plus two buttons, two inputs
                                        // and one text view; PhoneFormBinding decides which field
                                        // each one becomes.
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


        // Reached only after a failed lookup; getResourceName renders i as its resource name in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree while the fragment itself may stay
        // alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Resolve the view model shared through the hosting activity's store
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        // Three observers map view-model fields to buttons: loginCodeText to firstButton's label
        // (kind 0), loginCodeEnabled to firstButton's enabled state (kind 1), and codeLoginEnabled
        // to secondButton's (kind 2). Using the view lifecycle stops updates once the view is
        // gone.
        this.viewModel.loginCodeText.observe(getViewLifecycleOwner(), new VerifyCodeStateObserver(this, 0));

        this.viewModel.loginCodeEnabled.observe(getViewLifecycleOwner(), new VerifyCodeStateObserver(this, 1));
        this.viewModel.codeLoginEnabled.observe(getViewLifecycleOwner(), new VerifyCodeStateObserver(this, 2));

        // textChanges emits the current text at once and then on each edit, so mobilePhone and
        // verifyCode are refreshed even before any typing.
        RxTextView.textChanges(this.binding.firstInput).subscribe(new VerifyCodeEventConsumer(this, 0)).isDisposed();

        RxTextView.textChanges(this.binding.secondInput).subscribe(new VerifyCodeEventConsumer(this, 1)).isDisposed();


        // Only the first click per second passes: taps at 0, 300 and 1100 ms give events at 0 and
        // 1100 ms. firstButton sends the code, secondButton logs in and linkText navigates.
        RxView.clicks(this.binding.firstButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeEventConsumer(this, 2)).isDisposed();

        RxView.clicks(this.binding.secondButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeEventConsumer(this, 3)).isDisposed();

        RxView.clicks(this.binding.linkText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeEventConsumer(this, 4)).isDisposed();
    }
}
