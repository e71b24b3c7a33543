/*
 * Turns login-form events into field updates, a gated submit or navigation, and the constructor's
 * type code picks which. Codes 0 and 1 copy text-change values into the owner's mobilePhone and
 * password fields. Code 2 later reads those same fields, so the text consumers must have fired
 * before submit, or the fields still hold their earlier values. Code 3 and every higher code move
 * to other destinations through the navigation controller of the owner's root view.
 */
package account.ui;

import android.os.Bundle;
import androidx.navigation.Navigation;
import app.download.list.ClickDispatcher;

import com.blankj.utilcode.util.KeyboardUtils;

import io.reactivex.rxjava3.functions.Consumer;



public final class LoginFormActionHandler implements Consumer {
    public final int type;
    public final PasswordLoginFragment owner;

    public LoginFormActionHandler(PasswordLoginFragment passwordLoginFragment, int i) {
        type = i;
        owner = passwordLoginFragment;
    }

    @Override
    public final void accept(Object p) {
        switch (type) {
            case 0:
                CharSequence accountText = (CharSequence) p;
                owner.mobilePhone = accountText.toString();
                return;
            case 1:
                CharSequence passwordText = (CharSequence) p;
                owner.password = passwordText.toString();
                return;
            case 2:
                KeyboardUtils.hideSoftInput(owner.binding.root);
                // A null agreed value, meaning nothing was ever set, is handled like false, so the
                // privacy dialog appears instead of a login attempt.
                Boolean agreed = (Boolean) owner.viewModel.agreed.getValue();
                if (agreed != null && agreed) {
                    owner.loginWithPassword(owner.mobilePhone, owner.password);
                } else {
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(owner.getContext());
                    dialog.setMessage("\u6211\u540c\u610f", new ClickDispatcher(owner, 3));
                    dialog.show();
                }
                return;
            case 3:
                Navigation.findNavController(owner.binding.root).navigate(2131427413, new Bundle(), null);
                return;
            // Every code other than 0 to 3 lands here.
            default:
                Navigation.findNavController(owner.binding.root).navigate(2131427414, new Bundle(), null);
                return;
        }
    }
}
