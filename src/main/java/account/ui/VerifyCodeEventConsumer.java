/*
 * RxJava consumer for the verification-code login screen, with kind choosing the action. Kinds 0
 * and 1 capture the phone and code text, 2 starts the resend countdown and posts the phone, 3
 * attempts login, and any other kind navigates to a fixed destination. Login is gated on the view
 * model's agreed flag rather than on a checkbox, and the dialog passes consent on to
 * ClickDispatcher.
 */
package account.ui;

import android.os.Bundle;
import androidx.navigation.Navigation;
import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;
import app.ads.adapter.AdCallbackAdapter;

import com.blankj.utilcode.util.KeyboardUtils;

import app.download.list.ClickDispatcher;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import app.callback.CallbackRouter;


public final class VerifyCodeEventConsumer implements Consumer {

    public final int kind;
    public final VerifyCodeLoginFragment fragment;

    public VerifyCodeEventConsumer(VerifyCodeLoginFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                VerifyCodeLoginFragment this_ = this.fragment;
                CharSequence it = (CharSequence) obj;
                this_.mobilePhone = it.toString();
                return;
            }
            case 1: {
                VerifyCodeLoginFragment this_ = this.fragment;
                CharSequence it = (CharSequence) obj;
                this_.verifyCode = it.toString();
                return;
            }
            case 2: {
                VerifyCodeLoginFragment this_ = this.fragment;
                String mobilePhone = this_.mobilePhone;
                LoginViewModel viewModel = this_.viewModel;
                // loginCodeEnabled feeds VerifyCodeStateObserver kind 1, which sets firstButton's
                // enabled state, so the send button is disabled before the countdown below starts.
                Boolean enabled = false;
                viewModel.loginCodeEnabled.setValue(enabled);
                // One tick per second for the 60-second resend countdown
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .take(60L).map(new CountdownMapper(3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownObserver(viewModel, 3))
                    .isDisposed();

                // The countdown above emits 0 through 59 once a second from time zero to
                // CountdownObserver kind 3. The request body carries only the +86 area code and
                // the phone, and the reply goes to CallbackRouter kind 4.
                RequestParams params = new RequestParams();
                params.put("+86", "areaCode");
                params.put(mobilePhone, "mobilePhone");
                RequestBody requestBody = params.buildBody();

                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.loginBySmsCode(requestBody),
                        new CallbackRouter(this_, 4)
                );

                return;
            }
            case 3: {
                VerifyCodeLoginFragment this_ = this.fragment;
                KeyboardUtils.hideSoftInput(this_.binding.root);
                // agreed may be unset; null counts as not agreed, so the dialog is shown instead
                // of logging in.
                Boolean isChecked = (Boolean) this_.viewModel.agreed.getValue();
                if (isChecked != null && isChecked) {
                    this_.loginWithVerifyCode(this_.mobilePhone, this_.verifyCode);
                } else {

                    PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this_.getContext());
                    // The dialog's confirm handler is ClickDispatcher kind 4, which receives this
                    // fragment.
                    privacyAgreementDialog.setMessage("我同意", new ClickDispatcher(this_, 4));

                    privacyAgreementDialog.show();
                }
                return;
            }
            default: {
                VerifyCodeLoginFragment this_ = this.fragment;
                // Navigates to a fixed destination with an empty argument bundle and no navigation
                // options; linkText is wired to this default branch as kind 4.
                Navigation.findNavController(this_.binding.root).navigate(2131427414, new Bundle(), null);
                return;
            }
        }
    }
}
