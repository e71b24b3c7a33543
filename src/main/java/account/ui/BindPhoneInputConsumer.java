package account.ui;

import androidx.core.widget.NestedScrollView;

import com.torroro.rag.view.login.BindPhoneFragment;
import com.blankj.utilcode.util.KeyboardUtils;

import f8.I_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ads.AdEventHandler;
import app.ads.CallbackDispatcher;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import viewmodel.CountdownMapper;
import viewmodel.CountdownObserver;
import viewmodel.SignupViewModel;

/**
 * Handles the bind-phone inputs by type. 0 and 1 store the phone and code text, 2 reacts to a root
 * click, 3 sends the code and any other value submits the bind.
 */
public final class BindPhoneInputConsumer implements Consumer {

    public final int type;

    public final BindPhoneFragment fragment;

    public BindPhoneInputConsumer(BindPhoneFragment bindPhoneFragment, int i) {
        this.type = i;
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                BindPhoneFragment bindPhoneFragment = this.fragment;
                // Text is copied as a String on every change. The request cases read the last
                // stored value.
                bindPhoneFragment.mobilePhone = ((CharSequence) obj).toString();
                return;
            case 1:
                BindPhoneFragment bindPhoneFragment2 = this.fragment;
                bindPhoneFragment2.verifyCode = ((CharSequence) obj).toString();
                return;
            case 2:
                A7.n_2 event = (A7.n_2) obj;
                BindPhoneFragment bindPhoneFragment3 = this.fragment;
                n8.d_2.p((NestedScrollView) bindPhoneFragment3.binding.root).c();
                return;
            case 3:
                A7.n_2 event2 = (A7.n_2) obj;
                BindPhoneFragment bindPhoneFragment4 = this.fragment;
                String str = bindPhoneFragment4.mobilePhone;
                SignupViewModel signupViewModel = bindPhoneFragment4.viewModel;
                // The button is disabled before the countdown starts and the code is requested.
                // Repeat taps during the 60 ticks do nothing.
                signupViewModel.bindCodeEnabled.f(Boolean.FALSE);
                // Ticks fire at once and then every second, 60 in all, so about 59 seconds pass.
                // The subscription is not kept and cannot be cancelled here.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownMapper(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(signupViewModel, 0)).isDisposed();
                RequestParams requestParams = new RequestParams();
                // addParam takes the value first and the field name second.
                requestParams.addParam("+86", "areaCode");
                requestParams.addParam(str, "mobilePhone");
                I_2 body = requestParams.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.sendBindCode(body), new CallbackDispatcher(bindPhoneFragment4, 3));
                return;
            default:
                A7.n_2 event3 = (A7.n_2) obj;
                BindPhoneFragment bindPhoneFragment5 = this.fragment;
                KeyboardUtils.hideSoftInput((NestedScrollView) bindPhoneFragment5.binding.root);
                String str2 = bindPhoneFragment5.mobilePhone;
                String str3 = bindPhoneFragment5.verifyCode;
                String str4 = bindPhoneFragment5.openId;
                String str5 = bindPhoneFragment5.unionId;
                // Binding is disabled and loading shown before the request, so the result handler
                // must restore both.
                bindPhoneFragment5.viewModel.bindEnabled.f(Boolean.FALSE);
                bindPhoneFragment5.viewModel.loading.f(Boolean.TRUE);
                RequestParams requestParams2 = new RequestParams();
                requestParams2.addParam("+86", "areaCode");
                requestParams2.addParam(str2, "mobilePhone");
                requestParams2.addParam(str3, "verifyCode");
                requestParams2.addParam(str4, "openId");
                // The server field is spelled "unionid", unlike the "unionId" argument key.
                requestParams2.addParam(str5, "unionid");
                I_2 body2 = requestParams2.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.bindPhone(body2), new AdEventHandler(bindPhoneFragment5, 3));
                return;
        }
    }
}
