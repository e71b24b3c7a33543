/*
 * LiveData observer that copies a view-model value onto the forgot-password fragment's buttons,
 * with type choosing the target. 0 sets the send-code button's text, 1 toggles the send-code
 * button, and any other value toggles the submit button.
 */
package account.ui;


import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import com.torroro.rag.view.login.ForgotPasswordFragment;

public final class ForgotPasswordStateObserver implements Observer {

    public final int type;

    public final ForgotPasswordFragment fragment;

    public ForgotPasswordStateObserver(ForgotPasswordFragment forgotPasswordFragment, int i) {
        this.type = i;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                ((AppCompatButton) forgotPasswordFragment.binding.sendCodeButton).setText((String) obj);
                return;
            case 1:
                ForgotPasswordFragment forgotPasswordFragment2 = this.fragment;
                AppCompatButton appCompatButton = (AppCompatButton) forgotPasswordFragment2.binding.sendCodeButton;
                // Enabled and clickable always take the same value; a null Boolean throws
                // NullPointerException on unboxing.
                Boolean bool = (Boolean) obj;
                appCompatButton.setEnabled(bool.booleanValue());
                ((AppCompatButton) forgotPasswordFragment2.binding.sendCodeButton).setClickable(bool.booleanValue());
                return;
            default:
                ForgotPasswordFragment forgotPasswordFragment3 = this.fragment;
                AppCompatButton appCompatButton2 = (AppCompatButton) forgotPasswordFragment3.binding.submitButton;
                // Same rule as case 1, applied to the submit button.
                Boolean bool2 = (Boolean) obj;
                appCompatButton2.setEnabled(bool2.booleanValue());
                ((AppCompatButton) forgotPasswordFragment3.binding.submitButton).setClickable(bool2.booleanValue());
                return;
        }
    }
}
