package app.mine.account;

import androidx.lifecycle.Observer;

/**
 * Applies LiveData values to PhoneVerifyDialog's buttons. Kind 0 sets the send-code text, kind 1
 * sets its enabled state, and any other kind sets the confirm button. The fragment's binding must
 * be non-null.
 */
public final class BindPhoneObserver implements Observer {


    private final PhoneVerifyDialog context1;

    public BindPhoneObserver(PhoneVerifyDialog context, int i) {
        this.kind = i;
        this.context1 = context;
    }
    private final int kind;

    @Override
    public void onChanged(Object o) {
        Boolean aBoolean;
        PhoneVerifyDialog context1;
        String string;
        switch (this.kind) {
            case 0: {
                string = (String) o;
                final PhoneVerifyDialog context = this.context1;
                context.binding.btnAuth.setText(string);
            }
            break;
            case 1: {
                aBoolean = (Boolean) o;
                (context1 = this.context1).binding.btnAuth.setEnabled(aBoolean);
                context1.binding.btnAuth.setClickable(aBoolean);
            }
            break;
            default: {
                aBoolean = (Boolean) o;
                (context1 = this.context1).binding.btnNext.setEnabled(aBoolean);
                context1.binding.btnNext.setClickable(aBoolean);
            }
        }
    }
}
