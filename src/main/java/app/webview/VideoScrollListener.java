/*
 * Handles the scroll view's visibility callback by calling cg on the activity's A when A is an ao.
 * A visible state while ab() is false calls cg(false); every other case calls cg().
 */
package app.webview;

import com.lorradex.mfc.TTScrollView;
import com.lorradex.ng.ao;
import com.lorradex.wn.m_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;

public final class VideoScrollListener implements TTScrollView.b_2 {
    public final TTVideoScrollWebPageActivity activity;

    public VideoScrollListener(TTVideoScrollWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(boolean visibility) {
        try {
            if (activity.A != null) {
                if (activity.A instanceof ao) {
                    if (visibility && !activity.A.ab()) {
                        ((ao) activity.A).cg(false);
                    } else {
                        activity.A.cg();
                    }
                }
            }
        } catch (Throwable tr) {
            // Any failure is logged with a tag and swallowed, so the callback itself never throws.
            m_2.u("TTVideoScrollWebPageActivity", "onCreate isShow error", tr);
        }
    }
}
