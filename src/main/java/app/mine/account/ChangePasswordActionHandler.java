/*
 * Serves as the Rx consumer for every input and button of ChangePasswordDialog. The kind chosen at
 * construction decides what each emitted value does. Text kinds store the value's string into the
 * dialog's fields. The submit path later reads those fields to build the request body. The
 * dialog's view model is shared state: the handler flips its button LiveData and feeds the
 * countdown.
 */
package app.mine.account;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;

import java.util.concurrent.TimeUnit;

import app.ads.AdEventHandler;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.callback.CallbackRouter;
import app.logging.Logger2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The change-password sheet's inputs and buttons by kind: 0 to 2 keep the code, the new password and
 * its confirmation; 3 sends the SMS code (60 s countdown); 4 submits, reported to AdEventHandler kind
 * 7, which signs out and closes the settings on success.
 */
public final class ChangePasswordActionHandler implements Consumer {
    public final ChangePasswordDialog dialog;
    public final int kind;

    public ChangePasswordActionHandler(ChangePasswordDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * The kind 3 and submit branches ignore value, which is only the click event.
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                dialog.verifyCode = value.toString();
                return;
            case 1:
                dialog.newPassword = value.toString();
                return;
            case 2:
                dialog.confirmPassword = value.toString();
                return;
            case 3: {
                dialog.viewModel.codeButtonEnabled.setValue(false);
                // interval(0, 1000 ms).take(60) gives 60 one-second ticks, moved to the main
                // thread for the LiveData the countdown observer updates.
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).take(60L).map(new CountdownMapper(5))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CountdownObserver(dialog.viewModel, 5)).isDisposed();
                RequestParams params = new RequestParams();
                params.put("+86", "areaCode");
                // The body carries only the area code.
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.sendChangePasswordCode(params.buildBody()),
                        new CallbackRouter(dialog, 8));
                return;
            }
            // Default covers kind 4 and any other kind not listed above.
            default: {
                KeyboardUtils.hideSoftInput(dialog.binding.root);
                // On a mismatch the method returns before disabling the submit button, so the user
                // can correct the text and submit again. The verify code is not checked locally.
                if (!dialog.newPassword.equals(dialog.confirmPassword)) {
                    Logger2.showToast(dialog.requireContext(), "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
                    return;
                }
                dialog.viewModel.confirmButtonEnabled.setValue(false);
                RequestParams params = new RequestParams();
                params.put("+86", "areaCode");
                params.put(dialog.verifyCode, "verifyCode");
                params.put(dialog.newPassword, "password");
                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.changeMemberPassword(params.buildBody()),
                        new AdEventHandler(dialog, 7));
            }
        }
    }
}
