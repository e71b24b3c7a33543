/*
 * Finishes the activity whenever the y_2 dialog calls b, whatever dialog is passed in.
 */
package app.webview;

import android.app.Dialog;

import com.lorradex.xo.y_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogDismissListener implements y_2.b_2 {
    public final TTDelegateActivity activity;

    public DialogDismissListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Dialog dialog) {
        activity.finish();
    }
}
