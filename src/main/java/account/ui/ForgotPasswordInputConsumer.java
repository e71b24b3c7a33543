package account.ui;

import androidx.core.widget.NestedScrollView;

import com.torroro.rag.view.login.ForgotPasswordFragment;
import com.blankj.utilcode.util.KeyboardUtils;

import f8.I_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.callback.CallbackRouter;
import viewmodel.CountdownMapper;
import viewmodel.CountdownObserver;
import viewmodel.SignupViewModel;

/**
 * Handles the reset inputs by type. 0 to 2 store phone, code and password, 3 reacts to a root
 * click, 4 sends the code and any other value submits the reset.
 */
public final class ForgotPasswordInputConsumer implements Consumer {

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
                // Text is stored on every change. The request cases read the last stored values.
                forgotPasswordFragment.mobilePhone = ((CharSequence) obj).toString();
                return;
            case 1:
                ForgotPasswordFragment forgotPasswordFragment2 = this.fragment;
                forgotPasswordFragment2.verifyCode = ((CharSequence) obj).toString();
                return;
            case 2:
                ForgotPasswordFragment forgotPasswordFragment3 = this.fragment;
                forgotPasswordFragment3.password = ((CharSequence) obj).toString();
                return;
            case 3:
                A7.n_2 event = (A7.n_2) obj;
                ForgotPasswordFragment forgotPasswordFragment4 = this.fragment;
                n8.d_2.p((NestedScrollView) forgotPasswordFragment4.binding.root).c();
                return;
            case 4:
                A7.n_2 event2 = (A7.n_2) obj;
                ForgotPasswordFragment forgotPasswordFragment5 = this.fragment;
                String str = forgotPasswordFragment5.mobilePhone;
                SignupViewModel signupViewModel = forgotPasswordFragment5.viewModel;
                // Disabled before the countdown and request, so repeat taps during the 60
                // one-second ticks do nothing. The subscription is not kept.
                signupViewModel.resetCodeEnabled.f(Boolean.FALSE);
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownMapper(2)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(signupViewModel, 2)).isDisposed();
                RequestParams requestParams = new RequestParams();
                // addParam takes the value first and the field name second.
                requestParams.addParam("+86", "areaCode");
                requestParams.addParam(str, "mobilePhone");
                I_2 body = requestParams.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.sendResetCode(body), new AdCallbackAdapter(forgotPasswordFragment5, 3));
                return;
            default:
                A7.n_2 event3 = (A7.n_2) obj;
                ForgotPasswordFragment forgotPasswordFragment6 = this.fragment;
                KeyboardUtils.hideSoftInput((NestedScrollView) forgotPasswordFragment6.binding.root);
                String str2 = forgotPasswordFragment6.mobilePhone;
                String str3 = forgotPasswordFragment6.verifyCode;
                String str4 = forgotPasswordFragment6.password;
                // Resetting is disabled and loading shown before the request, so the result
                // handler must restore both.
                forgotPasswordFragment6.viewModel.resetEnabled.f(Boolean.FALSE);
                forgotPasswordFragment6.viewModel.loading.f(Boolean.TRUE);
                RequestParams requestParams2 = new RequestParams();
                requestParams2.addParam("+86", "areaCode");
                requestParams2.addParam(str2, "mobilePhone");
                requestParams2.addParam(str3, "verifyCode");
                requestParams2.addParam(str4, "password");
                I_2 body2 = requestParams2.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.resetPassword(body2), new CallbackRouter(forgotPasswordFragment6, 3));
                return;
        }
    }
}
