/*
 * Keeps the activity's W flag true exactly while the watched view is scrolled to its top.
 * WebPageInterceptLayout reads W to decide whether a downward drag is captured.
 */
package app.webview;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class TopScrollListener implements View.OnScrollChangeListener {
    public final TTSevenScreenWebPageActivity activity;

    public TopScrollListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY == 0 表示已经在顶部
        activity.W = (scrollY == 0);
    }
}
