/*
 * RxJava consumer behind the signup screen's text fields and buttons; kind selects the action, so
 * one class serves every stream. The text kinds copy input into the fragment's phone, verifyCode
 * and password fields, and the click kinds read whatever was last stored there. Registration and
 * wechatLogin are both gated on the agreement checkbox, with PrivacyAgreementDialog and
 * AgreementClickListener resuming the action after consent. Sending a code disables
 * signupCodeEnabled, starts a countdown and posts the phone.
 */
package account.ui;

import androidx.navigation.Navigation;
import com.torroro.rag.viewmodel.CountdownMapper;
import com.torroro.rag.viewmodel.CountdownObserver;
import com.torroro.rag.viewmodel.LoginViewModel;
import okhttp3.RequestBody;
import app.ads.adapter.AdCallbackAdapter;
import app.ads.AdEventHandler;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import com.torroro.rag.view.login.SignupFragment;
import com.torroro.rag.view.welcome.WebActivity;
import com.blankj.utilcode.util.KeyboardUtils;



import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;


public final class SignupEventConsumer implements Consumer {

    public final int kind;
    public final SignupFragment fragment;

    public SignupEventConsumer(SignupFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 8 each have a case; any other value goes to default, which does the same as
        // case 2.
        switch (this.kind) {
            case 0: {
                SignupFragment this_ = this.fragment;
                String phone = this_.phone;
                LoginViewModel viewModel = this_.viewModel;
                // signupCodeEnabled goes false before the countdown and the request start, so
                // observers see false before the first tick arrives.
                Boolean enabled = false;
                // In the interval below, the delay of 0 makes the first tick fire at once, and
                // take(60) stops after values 0 through 59, the last one 59 seconds in. Ticks
                // reach CountdownObserver kind 1 on the main thread.
                viewModel.signupCodeEnabled.setValue(enabled);
                // One tick per second for the 60-second resend countdown
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .take(60L).map(new CountdownMapper(1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownObserver(viewModel, 1))
                    .isDisposed();

                // Only the fixed +86 area code and the phone captured from the text field are
                // sent; AdEventHandler kind 4 handles the reply.
                RequestParams params = new RequestParams();
                params.put("+86", "areaCode");
                params.put(phone, "mobilePhone");
                RequestBody requestBody = params.buildBody();

                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.sendRegisterCode(requestBody),
                        new AdEventHandler(this_, 4)
                );

                return;
            }
            case 1: {
                SignupFragment this_ = this.fragment;
                KeyboardUtils.hideSoftInput((NestedScrollView) this_.binding.root);
                // Box ticked: register with the stored fields. Unticked: show the agreement dialog
                // instead, whose confirm listener (kind 0) ticks the box and registers with the
                // same fields.
                if (((AppCompatCheckBox) this_.binding.cbAgreement).isChecked()) {
                    this_.register(this_.phone, this_.verifyCode, this_.password);
                } else {

                    PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this_.getContext());
                    privacyAgreementDialog.setMessage("我同意", new AgreementClickListener(this_, 0));

                    privacyAgreementDialog.show();
                }
                return;
            }
            case 2: {
                SignupFragment this_ = this.fragment;
                // navigateUp returns to the previous destination of the nav controller found from
                // the root view.
                Navigation.findNavController((NestedScrollView) this_.binding.root).navigateUp();
                return;
            }
            case 3: {
                SignupFragment this_ = this.fragment;
                // Same gate as case 1, with AgreementClickListener kind 1 resuming wechatLogin
                // after consent.
                if (((AppCompatCheckBox) this_.binding.cbAgreement).isChecked()) {
                    this_.wechatLogin();
                } else {
                    PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this_.getContext());

                    privacyAgreementDialog.setMessage("我同意", new AgreementClickListener(this_, 1));

                    privacyAgreementDialog.show();
                }
                return;
            }
            case 4: {
                SignupFragment this_ = this.fragment;
                // Opens WebActivity with title and link extras; cases 4 and 5 differ only in these
                // two strings.
                this_.startActivity(new Intent(((NestedScrollView) this_.binding.root).getContext(), WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("link", "https://wiki.example/wiki/terms"));
                return;
            }
            case 5: {
                SignupFragment this_ = this.fragment;
                this_.startActivity(new Intent(((NestedScrollView) this_.binding.root).getContext(), WebActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://wiki.example/wiki/privacy?from=from_copylink"));
                return;
            }
            case 6: {
                SignupFragment this_ = this.fragment;
                // Cases 6 to 8 expect a CharSequence from a text-change stream and store its
                // String form; the click cases read these copies rather than the views.
                CharSequence it = (CharSequence) obj;
                this_.phone = it.toString();
                return;
            }
            case 7: {
                SignupFragment this_ = this.fragment;
                CharSequence it = (CharSequence) obj;
                this_.verifyCode = it.toString();
                return;
            }
            case 8: {
                SignupFragment this_ = this.fragment;
                CharSequence it = (CharSequence) obj;
                this_.password = it.toString();
                return;
            }
            // Unlisted kinds go back one screen, the same as case 2.
            default: {
                SignupFragment this_ = this.fragment;
                Navigation.findNavController((NestedScrollView) this_.binding.root).navigateUp();
                return;
            }
        }
    }
}
