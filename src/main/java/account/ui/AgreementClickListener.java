/*
 * Click listener for the privacy-agreement dialog on the signup screen: it ticks the fragment's
 * agreement checkbox, then resumes the action that consent was holding back, picked by kind.
 */
package account.ui;


import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torroro.rag.view.login.SignupFragment;

public final class AgreementClickListener implements View.OnClickListener {

    public final int kind;
    public final SignupFragment fragment;

    public AgreementClickListener(SignupFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 resumes registration with the phone, code and password already captured; any
        // other value resumes the wechatLogin flow.
        switch (this.kind) {
            case 0: {
                // Ticking the box first lets a later tap pass the isChecked test in
                // SignupEventConsumer without showing the dialog again.
                SignupFragment this_ = this.fragment;
                ((AppCompatCheckBox) this_.binding.cbAgreement).setChecked(true);
                this_.register(this_.phone, this_.verifyCode, this_.password);
                return;
            }
            default: {
                SignupFragment this_ = this.fragment;
                ((AppCompatCheckBox) this_.binding.cbAgreement).setChecked(true);
                this_.wechatLogin();
                return;
            }
        }
    }
}
