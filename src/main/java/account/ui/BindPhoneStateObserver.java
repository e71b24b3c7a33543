/*
 * LiveData observer that copies a view-model value onto the binding fragment's buttons, with type
 * choosing the target. 0 sets the send-code button's text, 1 toggles the send-code button, and any
 * other value toggles the submit button.
 */
package account.ui;


import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import com.torroro.rag.view.login.BindPhoneFragment;

public final class BindPhoneStateObserver implements Observer {

    public final int type;

    public final BindPhoneFragment fragment;

    public BindPhoneStateObserver(BindPhoneFragment bindPhoneFragment, int i) {
        this.type = i;
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BindPhoneFragment bindPhoneFragment = this.fragment;
                ((AppCompatButton) bindPhoneFragment.binding.sendCodeButton).setText((String) obj);
                return;
            case 1:
                BindPhoneFragment bindPhoneFragment2 = this.fragment;
                AppCompatButton appCompatButton = (AppCompatButton) bindPhoneFragment2.binding.sendCodeButton;
                // Enabled and clickable always take the same value here. A null Boolean throws
                // NullPointerException on unboxing.
                Boolean bool = (Boolean) obj;
                appCompatButton.setEnabled(bool.booleanValue());
                ((AppCompatButton) bindPhoneFragment2.binding.sendCodeButton).setClickable(bool.booleanValue());
                return;
            default:
                BindPhoneFragment bindPhoneFragment3 = this.fragment;
                AppCompatButton appCompatButton2 = (AppCompatButton) bindPhoneFragment3.binding.submitButton;
                // Same rule as case 1, applied to the submit button instead of the send-code
                // button.
                Boolean bool2 = (Boolean) obj;
                appCompatButton2.setEnabled(bool2.booleanValue());
                ((AppCompatButton) bindPhoneFragment3.binding.submitButton).setClickable(bool2.booleanValue());
                return;
        }
    }
}
