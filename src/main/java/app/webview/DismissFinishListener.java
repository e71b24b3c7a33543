/*
 * Ties the activity to a dialog: dismissing the dialog by any means finishes the activity.
 */
package app.webview;

import android.content.DialogInterface;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final TTDelegateActivity activity;

    public DismissFinishListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
