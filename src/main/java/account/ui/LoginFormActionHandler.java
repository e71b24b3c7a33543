package account.ui;

import com.blankj.utilcode.util.KeyboardUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;

import actions.AgreeAction;
import core.KeyValuePair;
import routing.RouterLookup;
import app.media3.SessionManager;

/**
 * Types 0 and 1 copy account and password text into the fragment, 2 submits, 3 and any other value
 * navigate.
 */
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
                // The text is kept on every change, so submit reads the latest values without
                // querying the fields.
                owner.account = accountText.toString();
                return;
            case 1:
                CharSequence passwordText = (CharSequence) p;
                owner.password = passwordText.toString();
                return;
            case 2:
                KeyboardUtils.hideSoftInput(owner.binding.root);
                // The value is null until the checkbox first changes, so null counts as not
                // agreed.
                Boolean agreed = (Boolean) owner.viewModel.agreed.getValue();
                if (agreed != null && agreed) {
                    owner.login(owner.account, owner.password);
                } else {
                    AgreementDialog dialog = new AgreementDialog(owner.getContext());
                    dialog.setConfirmButton("\u6211\u540c\u610f", new AgreeAction(owner, 3));
                    dialog.show();
                }
                return;
            case 3:
                // The bundle is built from an empty pair list, so the page gets no arguments.
                RouterLookup.fromView(owner.binding.root).navigate(2131427413, SessionManager.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0)), null);
                return;
            default:
                RouterLookup.fromView(owner.binding.root).navigate(2131427414, SessionManager.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0)), null);
                return;
        }
    }
}
