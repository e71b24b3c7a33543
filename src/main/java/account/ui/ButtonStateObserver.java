/*
 * LiveData observer that copies view-model values onto the signup fragment's buttons; kind picks
 * the button and the property, so one class serves several LiveData fields.
 */
package account.ui;


import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import com.torroro.rag.view.login.SignupFragment;

public final class ButtonStateObserver implements Observer {

    public final int kind;
    public final SignupFragment fragment;

    public ButtonStateObserver(SignupFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind 0 expects a String label for btnMobile, kind 1 a Boolean for btnMobile's enabled
        // state, and any other kind a Boolean for btnWechat; the casts fail on any other type.
        switch (this.kind) {
            case 0: {
                SignupFragment this_ = this.fragment;
                String it = (String) obj;
                ((AppCompatButton) this_.binding.btnMobile).setText(it);
                return;
            }
            case 1: {
                SignupFragment this_ = this.fragment;
                // Enabled and clickable move together from the same value; a null Boolean would
                // fail when unboxed.
                Boolean it = (Boolean) obj;
                ((AppCompatButton) this_.binding.btnMobile).setEnabled(it);
                ((AppCompatButton) this_.binding.btnMobile).setClickable(it);
                return;
            }
            default: {
                SignupFragment this_ = this.fragment;
                Boolean it = (Boolean) obj;
                ((AppCompatButton) this_.binding.btnWechat).setEnabled(it);
                ((AppCompatButton) this_.binding.btnWechat).setClickable(it);
                return;
            }
        }
    }
}
