/*
 * On a dialog click, passes the stored message to x_2 and finishes the activity, with mode
 * choosing which x_2 method receives it.
 */
package app.webview;

import android.content.DialogInterface;

import com.lorradex.grf.x_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TTDelegateActivity activity;
    public final String message;

    public DialogClickListener(TTDelegateActivity activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Mode 0 calls x_2.g and every other mode calls x_2.u. The which argument is ignored,
            // so every button behaves alike.
            case 0 -> {
                x_2.g(message);
                activity.finish();
            }
            default -> {
                x_2.u(message);
                activity.finish();
            }
        }
    }
}
