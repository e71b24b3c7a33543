/*
 * Rx consumer whose type picks one action on the phone-binding fragment: storing typed phone or
 * code text, going back, requesting a verification code, or submitting the bind. The text cases
 * write fragment fields that the two request cases read later, so each request carries whatever
 * was typed last. Both requests are subscribed through the AdCallbackAdapter singleton, and their
 * results go to handler objects built on the fragment.
 */
package account.ui;

import androidx.navigation.Navigation;
import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;

import androidx.core.widget.NestedScrollView;

import com.torroro.rag.view.login.BindPhoneFragment;
import com.blankj.utilcode.util.KeyboardUtils;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ads.AdEventHandler;
import app.ads.CallbackDispatcher;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

public final class BindPhoneInputConsumer implements Consumer {

    /**
     * 0 stores phone text, 1 stores code text, 2 navigates up and 3 sends a code; any other value
     * submits the bind.
     */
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
                // obj must be a CharSequence here; any other type throws ClassCastException.
                bindPhoneFragment.mobilePhone = ((CharSequence) obj).toString();
                return;
            case 1:
                BindPhoneFragment bindPhoneFragment2 = this.fragment;
                bindPhoneFragment2.verifyCode = ((CharSequence) obj).toString();
                return;
            case 2:
                BindPhoneFragment bindPhoneFragment3 = this.fragment;
                Navigation.findNavController((NestedScrollView) bindPhoneFragment3.binding.root).navigateUp();
                return;
            case 3:
                BindPhoneFragment bindPhoneFragment4 = this.fragment;
                String str = bindPhoneFragment4.mobilePhone;
                LoginViewModel signupViewModel = bindPhoneFragment4.viewModel;
                signupViewModel.bindCodeEnabled.setValue(Boolean.FALSE);
                // The first tick comes at once and the rest every 1000 ms; take(60) stops after 60
                // ticks, valued 0 to 59, about 59 seconds in all. The returned Disposable is not
                // kept, so the countdown ends only by completing.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownMapper(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(signupViewModel, 0)).isDisposed();
                RequestParams requestParams = new RequestParams();
                // put takes the value first and the key name second, so "+86" is sent under
                // areaCode.
                requestParams.put("+86", "areaCode");
                requestParams.put(str, "mobilePhone");
                RequestBody body = requestParams.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.sendBindMobileCode(body), new CallbackDispatcher(bindPhoneFragment4, 3));
                return;
            default:
                BindPhoneFragment bindPhoneFragment5 = this.fragment;
                KeyboardUtils.hideSoftInput((NestedScrollView) bindPhoneFragment5.binding.root);
                String str2 = bindPhoneFragment5.mobilePhone;
                String str3 = bindPhoneFragment5.verifyCode;
                String str4 = bindPhoneFragment5.openId;
                String str5 = bindPhoneFragment5.unionId;
                // The bind control is disabled and loading is shown before the request goes out;
                // neither is reset in this method.
                bindPhoneFragment5.viewModel.bindEnabled.setValue(Boolean.FALSE);
                bindPhoneFragment5.viewModel.loading.setValue(Boolean.TRUE);
                RequestParams requestParams2 = new RequestParams();
                requestParams2.put("+86", "areaCode");
                requestParams2.put(str2, "mobilePhone");
                requestParams2.put(str3, "verifyCode");
                requestParams2.put(str4, "openId");
                // The key sent for the unionId value is spelled "unionid" in lower case.
                requestParams2.put(str5, "unionid");
                RequestBody body2 = requestParams2.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.bindMobile(body2), new AdEventHandler(bindPhoneFragment5, 3));
                return;
        }
    }
}
