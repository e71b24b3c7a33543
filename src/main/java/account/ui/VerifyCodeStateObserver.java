/*
 * LiveData observer that applies verification-code login state to the fragment's buttons: kind 0
 * sets firstButton's label, kind 1 its enabled state, and any other kind secondButton's enabled
 * state.
 */
package account.ui;

import androidx.lifecycle.Observer;

public final class VerifyCodeStateObserver implements Observer {

    public final int kind;
    public final VerifyCodeLoginFragment fragment;

    public VerifyCodeStateObserver(VerifyCodeLoginFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                VerifyCodeLoginFragment this_ = this.fragment;
                // The cast requires the observed LiveData to hold Strings; kind 0 is bound to
                // loginCodeText in onViewCreated.
                String it = (String) obj;
                this_.binding.firstButton.setText(it);
                return;
            }
            case 1: {
                VerifyCodeLoginFragment this_ = this.fragment;
                // Enabled and clickable are set together from the same Boolean; a null value would
                // fail on unboxing.
                Boolean it = (Boolean) obj;
                this_.binding.firstButton.setEnabled(it);
                this_.binding.firstButton.setClickable(it);
                return;
            }
            default: {
                VerifyCodeLoginFragment this_ = this.fragment;
                Boolean it = (Boolean) obj;
                this_.binding.secondButton.setEnabled(it);
                this_.binding.secondButton.setClickable(it);
                return;
            }
        }
    }
}
