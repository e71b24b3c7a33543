/*
 * Password login screen: builds its view binding by hand, attaches to the LoginViewModel held by
 * the hosting activity, and wires form events to LoginFormActionHandler instances told apart by
 * kind. loginWithPassword clears passwordLoginEnabled and raises the loading flag before posting
 * the phone and password, leaving the reply to PasswordLoginHandler. The binding exists only
 * between onCreateView and onDestroyView. onViewCreated needs the binding, and it sets the view
 * model before subscribing anything.
 */
package account.ui;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.PhoneFormBinding;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;
import app.ads.adapter.AdCallbackAdapter;
import handlers.PasswordLoginHandler;
import app.tools.UiStateObserver;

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

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;




import java.util.concurrent.TimeUnit;

import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;




public class PasswordLoginFragment extends Fragment {
    public PhoneFormBinding binding;
    public LoginViewModel viewModel;
    /**
     * Empty-string defaults keep these non-null before any input is recorded.
     */
    public String mobilePhone = "";
    public String password = "";

    public final void loginWithPassword(String mobilePhone, String password) {
        // Clearing passwordLoginEnabled before the request starts means observers see the disabled
        // state ahead of any reply.
        this.viewModel.passwordLoginEnabled.setValue(false);
        this.viewModel.loading.setValue(true);
        // The area code is fixed to +86; the phone and password come from the arguments, not from
        // the fields.
        RequestParams params = new RequestParams();
        params.put("+86", "areaCode");
        params.put(mobilePhone, "mobilePhone");
        params.put(password, "password");
        RequestBody requestBody = params.buildBody();
        // subscribeAsync runs the login call and hands its outcome to PasswordLoginHandler kind 4,
        // which receives this fragment.
        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.loginByPassword(requestBody),
                new PasswordLoginHandler(this, 4)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it; the container only supplies layout
        // parameters.
        View view = layoutInflater.inflate(2131624109, viewGroup, false);
        // i always holds the ID being looked up, so when a check fails the exception below names
        // that exact view.
        int i = 2131428531;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = 2131428532;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (appCompatButton2 != null) {
                i = 2131428533;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                if (appCompatEditText != null) {
                    i = 2131428534;
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                    if (appCompatEditText2 != null) {
                        i = 2131428535;
                        // These text views are only checked for presence and not kept in the
                        // binding, yet the layout must still contain them.
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = 2131428536;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                i = 2131428537;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                    i = 2131428538;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView != null) {
                                        // Root is the inflated ConstraintLayout; only two buttons,
                                        // two inputs and one text view reach PhoneFormBinding.
                                        this.binding = new PhoneFormBinding((ConstraintLayout) view, appCompatButton, appCompatButton2, appCompatEditText, appCompatEditText2, appCompatTextView);
                                        return binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view tree.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Resolve the view model shared through the hosting activity's store
        FragmentActivity activity = requireActivity();
        // Keyed by the activity, so other fragments under the same activity get this same
        // LoginViewModel instance.
        viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed; they
        // start again with the next view.
        this.viewModel.passwordLoginEnabled.observe(getViewLifecycleOwner(), new UiStateObserver(this, 2));
        // Each text stream emits the current text at once and then on every change;
        // LoginFormActionHandler kind 0 gets secondInput and kind 1 gets firstInput.
        RxTextView.textChanges(this.binding.secondInput).subscribe(new LoginFormActionHandler(this, 0)).isDisposed();

        RxTextView.textChanges(this.binding.firstInput).subscribe(new LoginFormActionHandler(this, 1)).isDisposed();

        // throttleFirst passes the first click and drops the rest for one second: taps at 0, 400
        // and 1200 ms yield events at 0 and 1200 ms. Kinds 2, 3 and 4 cover secondButton,
        // firstButton and linkText.
        RxView.clicks(this.binding.secondButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginFormActionHandler(this, 2)).isDisposed();

        RxView.clicks(this.binding.firstButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginFormActionHandler(this, 3)).isDisposed();

        RxView.clicks(this.binding.linkText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new LoginFormActionHandler(this, 4)).isDisposed();
    }
}
