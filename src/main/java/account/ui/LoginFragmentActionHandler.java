/*
 * Handles login-screen events, and the type code given at construction picks the action. Code 0
 * closes the host activity, 1 starts WeChat login or shows the privacy dialog, and 2 stores a
 * checkbox value in the view model. Code 3 and any other code open WebActivity with a title and a
 * link. Code 0 goes through requireActivity, which throws if the fragment is not attached when the
 * event arrives.
 */
package account.ui;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import com.torroro.rag.view.login.LoginFragment;
import com.torroro.rag.view.welcome.WebActivity;

import io.reactivex.rxjava3.functions.Consumer;

import app.download.list.ClickDispatcher;

public final class LoginFragmentActionHandler implements Consumer {
    public final int type;
    public final LoginFragment fragment;

    public LoginFragmentActionHandler(LoginFragment loginFragment, int i) {
        type = i;
        fragment = loginFragment;
    }

    @Override
    public final void accept(Object p) {
        switch (type) {
            case 0:
                fragment.requireActivity().finish();
                return;
            case 1:
                // The gate reads the checkbox view directly rather than viewModel.agreed, so it
                // follows what is on screen even if code 2 has never run.
                if (((AppCompatCheckBox) fragment.binding.agreeCheckBox).isChecked()) {
                    fragment.startWeChatLogin();
                } else {
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(fragment.getContext());
                    dialog.setMessage("\u6211\u540c\u610f", new ClickDispatcher(fragment, 2));
                    dialog.show();
                }
                return;
            case 2:
                Boolean checked = (Boolean) p;
                // A null p is passed on unchanged as the new value.
                fragment.viewModel.agreed.setValue(checked);
                return;
            case 3:
                // Title and link go in as string extras under the keys "title" and "link", and any
                // reader of this intent must use those exact keys.
                fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), WebActivity.class)
                        .putExtra("title", "\u7528\u6237\u534f\u8bae")
                        .putExtra("link", "https://docs.example/wiki/user-agreement"));
                return;
            default:
                fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), WebActivity.class)
                        .putExtra("title", "\u9690\u79c1\u534f\u8bae")
                        .putExtra("link", "https://docs.example/wiki/privacy-policy"));
                return;
        }
    }
}
