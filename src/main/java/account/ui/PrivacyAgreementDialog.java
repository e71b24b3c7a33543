/*
 * Dialog that shows the agreement text with two clickable links and two buttons. The constructor
 * binds the layout, wires both buttons to DialogDismissListener, and builds the linked text.
 * setMessage can then label the confirm button, or hide it, and store the callback that
 * DialogDismissListener runs before dismissing.
 */
package account.ui;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.DialogPrivacyAgreementBinding;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.StringUtils;


public final class PrivacyAgreementDialog extends Dialog {
    /**
     * Set only in the constructor, after every required child view has been found.
     */
    public final DialogPrivacyAgreementBinding binding;
    /**
     * Null until setMessage is called; DialogDismissListener skips the call when it is null.
     */
    public View.OnClickListener confirmClickListener;

    public PrivacyAgreementDialog(Context context) {
        super(context, 2132148524);
        View inflate = getLayoutInflater().inflate(2131624073, null, false);
        // i always holds the ID being checked, so the exception at the end names the first view
        // that was not found.
        int i = 2131427575;
        // The LinearLayout here, and the checkbox further down, are only checked for presence and
        // are not passed to the binding.
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131427575)) != null) {
            i = 2131427576;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131427576);
            if (textView != null) {
                i = 2131427577;
                View q = ViewBindings.findChildViewById(inflate, 2131427577);
                if (q != null) {
                    i = 2131427578;
                    View q2 = ViewBindings.findChildViewById(inflate, 2131427578);
                    if (q2 != null) {
                        i = 2131427579;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131427579);
                        if (textView2 != null) {
                            i = 2131427580;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131427580);
                            if (textView3 != null) {
                                i = 2131427581;
                                if (((AppCompatCheckBox) ViewBindings.findChildViewById(inflate, 2131427581)) != null) {
                                    i = 2131427582;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131427582);
                                    if (textView4 != null) {
                                        // The binding takes the root and six child views.
                                        this.binding = new DialogPrivacyAgreementBinding((FrameLayout) inflate, textView, q, q2, textView2, textView3, textView4);
                                        // Type 0 makes this view dismiss only, while the confirm
                                        // button below uses type 1 and also runs
                                        // confirmClickListener.
                                        textView2.setOnClickListener(new DialogDismissListener(this, 0));
                                        ((TextView) this.binding.confirmButton).setOnClickListener(new DialogDismissListener(this, 1));
                                        TextView textView5 = (TextView) this.binding.agreementText;
                                        SpannableString spannableString = new SpannableString("阅读并同意《用户协议》及《隐私政策》");
                                        AgreementLinkSpan agreementLinkSpan = new AgreementLinkSpan(this, 0);
                                        AgreementLinkSpan agreementLinkSpan2 = new AgreementLinkSpan(this, 1);
                                        // In the 18-character text, indices 5 to 10 cover the
                                        // opening bracket and the four characters of the first
                                        // title, and 12 to 17 do the same for the second; the end
                                        // index is exclusive, so each closing bracket is left out.
                                        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                                        spannableString.setSpan(agreementLinkSpan, 5, 10, 18);
                                        spannableString.setSpan(agreementLinkSpan2, 12, 17, 18);
                                        // The same ranges are colored here because
                                        // AgreementLinkSpan does not apply ClickableSpan's default
                                        // link color.
                                        spannableString.setSpan(new ForegroundColorSpan(-13677826), 5, 10, 18);
                                        spannableString.setSpan(new ForegroundColorSpan(-13677826), 12, 17, 18);
                                        textView5.setText(spannableString);
                                        ((TextView) this.binding.agreementText).setMovementMethod(LinkMovementMethod.getInstance());
                                        setContentView((FrameLayout) this.binding.root);
                                        setCancelable(true);
                                        // Tapping outside the dialog or pressing back closes it
                                        // without calling confirmClickListener.
                                        setCanceledOnTouchOutside(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of ID i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Stores the callback first, so it is kept even when the button is hidden. A null or empty
     * label hides the confirm button and its divider with View.GONE (8), leaving no visible way to
     * reach the callback.
     */
    public final void setMessage(String str, View.OnClickListener onClickListener) {
        this.confirmClickListener = onClickListener;
        if (!StringUtils.isEmpty(str)) {
            ((TextView) this.binding.confirmButton).setText(str);
            return;
        }
        ((TextView) this.binding.confirmButton).setVisibility(8);
        ((View) this.binding.buttonDivider).setVisibility(8);
    }
}
