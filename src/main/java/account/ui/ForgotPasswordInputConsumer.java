/*
 * Rx consumer whose type picks one action on the forgot-password fragment: storing typed phone,
 * code or password text, going back, requesting a reset code, or submitting the reset. The text
 * cases write fragment fields that the two request cases read later, so each request carries the
 * last typed values. Both requests are subscribed through the AdCallbackAdapter singleton, with
 * result handlers built on the fragment.
 */
package account.ui;

import androidx.navigation.Navigation;
import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;

import androidx.core.widget.NestedScrollView;

import com.torroro.rag.view.login.ForgotPasswordFragment;
import com.blankj.utilcode.util.KeyboardUtils;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.callback.CallbackRouter;

public final class ForgotPasswordInputConsumer implements Consumer {

    /**
     * 0 stores phone text, 1 code text, 2 password text, 3 navigates up and 4 sends a code; any
     * other value submits the reset.
     */
    public final int type;

    public final ForgotPasswordFragment fragment;

    public ForgotPasswordInputConsumer(ForgotPasswordFragment forgotPasswordFragment, int i) {
        this.type = i;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                forgotPasswordFragment.mobilePhone = ((CharSequence) obj).toString();
                return;
            case 1:
                ForgotPasswordFragment forgotPasswordFragment2 = this.fragment;
                forgotPasswordFragment2.verifyCode = ((CharSequence) obj).toString();
                return;
            case 2:
                ForgotPasswordFragment forgotPasswordFragment3 = this.fragment;
                // The password is stored exactly as typed, with no trimming or checks.
                forgotPasswordFragment3.password = ((CharSequence) obj).toString();
                return;
            case 3:
                ForgotPasswordFragment forgotPasswordFragment4 = this.fragment;
                Navigation.findNavController((NestedScrollView) forgotPasswordFragment4.binding.root).navigateUp();
                return;
            case 4:
                ForgotPasswordFragment forgotPasswordFragment5 = this.fragment;
                String str = forgotPasswordFragment5.mobilePhone;
                LoginViewModel signupViewModel = forgotPasswordFragment5.viewModel;
                signupViewModel.resetCodeEnabled.setValue(Boolean.FALSE);
                // The countdown starts at once and ticks every 1000 ms, stopping after 60 ticks.
                // It uses mapper and observer code 2 where the bind screen uses 0, and its
                // Disposable is not kept.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownMapper(2)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(signupViewModel, 2)).isDisposed();
                RequestParams requestParams = new RequestParams();
                // put takes the value first and the key name second.
                requestParams.put("+86", "areaCode");
                requestParams.put(str, "mobilePhone");
                RequestBody body = requestParams.buildBody();
                // The result handler is a new AdCallbackAdapter built on the fragment, separate
                // from the singleton that subscribes the call.
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.resetPasswordBySms(body), new AdCallbackAdapter(forgotPasswordFragment5, 3));
                return;
            default:
                ForgotPasswordFragment forgotPasswordFragment6 = this.fragment;
                KeyboardUtils.hideSoftInput((NestedScrollView) forgotPasswordFragment6.binding.root);
                String str2 = forgotPasswordFragment6.mobilePhone;
                String str3 = forgotPasswordFragment6.verifyCode;
                String str4 = forgotPasswordFragment6.password;
                // The reset control is disabled and loading is shown before sending; neither is
                // reset in this method.
                forgotPasswordFragment6.viewModel.resetEnabled.setValue(Boolean.FALSE);
                forgotPasswordFragment6.viewModel.loading.setValue(Boolean.TRUE);
                RequestParams requestParams2 = new RequestParams();
                requestParams2.put("+86", "areaCode");
                requestParams2.put(str2, "mobilePhone");
                requestParams2.put(str3, "verifyCode");
                // Sends the phone, code and password together with the fixed area code.
                requestParams2.put(str4, "password");
                RequestBody body2 = requestParams2.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.forgotPassword(body2), new CallbackRouter(forgotPasswordFragment6, 3));
                return;
        }
    }
}
