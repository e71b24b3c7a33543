package app.mine.account;

import androidx.lifecycle.Observer;

/**
 * The change-password sheet's button state by kind: 0 the send-code label, 1 the send-code button
 * enabled, any other value the submit button enabled.
 */
public final class ChangePasswordObserver implements Observer {
    public final ChangePasswordDialog dialog;
    public final int kind;

    public ChangePasswordObserver(ChangePasswordDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                dialog.binding.codeButton.setText((String) value);
                return;
            case 1:
                dialog.binding.codeButton.setEnabled((Boolean) value);
                dialog.binding.codeButton.setClickable((Boolean) value);
                return;
            default:
                dialog.binding.submitButton.setEnabled((Boolean) value);
                dialog.binding.submitButton.setClickable((Boolean) value);
        }
    }
}
