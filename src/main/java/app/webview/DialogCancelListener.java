/*
 * When a dialog is cancelled, passes the stored message to x_2.ao and finishes the activity.
 */
package app.webview;

import android.content.DialogInterface;

import com.lorradex.grf.x_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final TTDelegateActivity activity;
    public final String message;

    /**
     * mode is read only by the switch in onCancel.
     */
    public DialogCancelListener(TTDelegateActivity activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Both branches run the same two steps, so the value of mode does not change the outcome.
        switch (mode) {
            case 0 -> {
                x_2.ao(message);
                activity.finish();
            }
            default -> {
                x_2.ao(message);
                activity.finish();
            }
        }
    }
}
