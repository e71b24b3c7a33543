/*
 * Clickable span for the privacy dialog's agreement text. A click opens WebActivity with a title
 * and link chosen by type, and drawing keeps the underline off.
 */
package account.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torroro.rag.view.welcome.WebActivity;

public final class AgreementLinkSpan extends ClickableSpan {

    /**
     * 0 selects the user agreement page and every other value selects the privacy page, so the
     * dialog's type 1 span lands in the default branch.
     */
    public final int type;

    public final PrivacyAgreementDialog dialog;

    public AgreementLinkSpan(PrivacyAgreementDialog privacyAgreementDialog, int i) {
        super();
        this.type = i;
        this.dialog = privacyAgreementDialog;
    }

    /**
     * The activity is started from the owning dialog's own context, so no separate Context has to
     * be passed into the span.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = this.dialog;
                dialog.getContext().startActivity(new Intent(dialog.getContext(), WebActivity.class).putExtra("title", "用户协议").putExtra("link", "https://docs.example/wiki/user-agreement"));
                return;
            default:
                Dialog dialog2 = this.dialog;
                dialog2.getContext().startActivity(new Intent(dialog2.getContext(), WebActivity.class).putExtra("title", "隐私协议").putExtra("link", "https://docs.example/wiki/privacy-policy?from=from_copylink"));
                return;
        }
    }

    /**
     * Does not call super, so ClickableSpan's default link color and underline are not applied.
     * The visible color comes from the ForegroundColorSpan that the dialog sets over the same
     * range.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 0:
                textPaint.setUnderlineText(false);
                return;
            default:
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
