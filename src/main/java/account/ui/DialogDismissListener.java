/*
 * Click listener for PrivacyAgreementDialog buttons. Type 0 only dismisses; any other type first
 * runs the dialog's confirm callback, if one is set, and then dismisses.
 */
package account.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int type;

    public final PrivacyAgreementDialog dialog;

    public DialogDismissListener(PrivacyAgreementDialog privacyAgreementDialog, int i) {
        this.type = i;
        this.dialog = privacyAgreementDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrivacyAgreementDialog privacyAgreementDialog = this.dialog;
                privacyAgreementDialog.dismiss();
                return;
            default:
                PrivacyAgreementDialog privacyAgreementDialog2 = this.dialog;
                // Read at click time, so a listener set later through setMessage is still used. It
                // runs before dismiss, while the dialog is still showing.
                View.OnClickListener onClickListener = privacyAgreementDialog2.confirmClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                privacyAgreementDialog2.dismiss();
                return;
        }
    }
}
