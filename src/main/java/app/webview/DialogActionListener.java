/*
 * Callback for the m_2.b_2 dialog. Each of its two methods passes the message to x_2 (b uses g, g
 * uses ao) and then finishes the activity.
 */
package app.webview;

import com.lorradex.grf.x_2;
import com.lorradex.xo.m_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogActionListener implements m_2.b_2 {
    public final TTDelegateActivity activity;

    public DialogActionListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(String message) {
        x_2.g(message);
        activity.finish();
    }

    @Override
    public void g(String message) {
        x_2.ao(message);
        activity.finish();
    }
}
