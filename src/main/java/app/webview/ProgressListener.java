/*
 * Forwards each progress tick to uc.m().b as the current position in milliseconds, but only while
 * the activity's B() returns true; durationMs is ignored.
 */
package app.webview;

import com.lorradex.fs.b_2;
import com.lorradex.yl.uc;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

public final class ProgressListener extends b_2 {
    public final TTVideoWebPageActivity activity;

    public ProgressListener(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(long currentMs, long durationMs) {
        TTVideoWebPageActivity b = this.activity;
        if (b.B()) {
            // 设置当前播放进度
            uc.m().b(currentMs);
        }
    }
}
