/*
 * Handles text changes and clicks for PhoneVerifyDialog, with the branch chosen by the kind passed
 * at construction. Kinds 0 and 1 copy the latest text of two inputs into the dialog's firstDraft
 * and secondDraft fields. Kind 2 disables the send-code button, starts a countdown and requests a
 * code for firstDraft. Any other kind hides the keyboard, disables confirm and submits both
 * drafts. The click branches read the drafts that the text branches wrote.
 */
package app.mine.account;

import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;
import com.torroro.rag.viewmodel.SetUpViewModel;
import okhttp3.RequestBody;


import com.blankj.utilcode.util.KeyboardUtils;

import app.ads.adapter.RequestParams;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.callback.CallbackRouter;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class BindPhoneClickHandler implements Consumer {

    /**
     * Dialog whose drafts, binding and view model every branch reads or writes.
     */
    private final PhoneVerifyDialog context1;

    public BindPhoneClickHandler(PhoneVerifyDialog bindPhoneSheetFragment, int i) {
        this.kind = i;
        this.context1 = bindPhoneSheetFragment;
    }
    /**
     * Selects the branch in accept; every value other than 0, 1 and 2 takes the default branch.
     */
    private final int kind;

    @Override
    public void accept(Object o) throws Throwable {
        int kind = this.kind;
        PhoneVerifyDialog context;
        CharSequence charSequence;
        switch (kind) {
            case 0: {
                charSequence = (CharSequence) o;
                context = this.context1;
                // Stored as a String snapshot, so a later click sees the text as of the last
                // change event.
                context.firstDraft = charSequence.toString();
            }
            break;
            case 1: {
                charSequence = (CharSequence) o;
                context = this.context1;
                context.secondDraft = charSequence.toString();
            }
            break;
            case 2: {
                PhoneVerifyDialog context1 = this.context1;
                String string = context1.firstDraft;
                SetUpViewModel accountViewModel = context1.viewModel;
                // The button is switched off before the countdown starts. interval(0, 1000
                // ms).take(60) emits ticks 0 through 59, the first at once and then one per
                // second, so the countdown lasts about a minute. Results are observed on the main
                // thread.
                accountViewModel.codeButtonEnabled.setValue(false);
                // 60 秒倒计时
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .take(60L)
                        .map(new CountdownMapper(5))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CountdownObserver(accountViewModel, 5)).isDisposed();
                // The body carries only the area code and the first draft, each paired with its
                // field name. The response goes to an AdCallbackAdapter bound to the dialog.
                RequestParams params = new RequestParams();
                params.put("+86", "areaCode");
                params.put(string, "mobilePhone");
                RequestBody requestBody = params.buildBody();
                AdCallbackAdapter.getInstance()
                        .subscribeAsync(ApiClient.apiService.sendWeChatUnbindCode(requestBody), new AdCallbackAdapter(context1, 6));
            }
            break;
            default:  {
                PhoneVerifyDialog ctx = this.context1;
                KeyboardUtils.hideSoftInput(ctx.binding.root);
                String phone = ctx.firstDraft;
                String smsCode = ctx.secondDraft;
                // Confirm is disabled before the request is built. Both drafts are sent as they
                // stand, with no check here that either is filled in.
                ctx.viewModel.confirmButtonEnabled.setValue(false);
                RequestParams params = new RequestParams();
                params.put("+86", "areaCode");
                params.put(phone, "mobilePhone");
                params.put(smsCode, "verifyCode");
                RequestBody requestBody = params.buildBody();
                AdCallbackAdapter.getInstance()
                        .subscribeAsync(ApiClient.apiService.unbindWeChat(requestBody), new CallbackRouter(ctx, 7));
            }
        }
    }
}
