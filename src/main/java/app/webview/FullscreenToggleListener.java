/*
 * Switches the activity's layout between normal and fullscreen when b is called. Entering hides s
 * and B, saves C's left and top margins and its size in F, E, G and H, and stretches C to fill its
 * parent. Leaving shows s and B again and writes those saved values back, so an exit with no prior
 * entry applies whatever the fields already held.
 */
package app.webview;

import android.view.View;
import android.view.ViewGroup;

import com.lorradex.grf.ri;
import com.lorradex.on.u_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

/**
 * 视频全屏切换监听器
 * 负责在进入/退出全屏时调整视图布局和显示状态。
 */
public final class FullscreenToggleListener implements u_2.g_2 {
    public final TTVideoWebPageActivity activity;

    public FullscreenToggleListener(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(boolean fullscreen) {
        // M is set even when the activity is finishing, so it always holds the latest requested
        // state.
        activity.M = fullscreen;
        if (activity.isFinishing()) {
            return;
        }
        if (fullscreen) {
            // --- 进入全屏模式 ---
            ri.b(activity.s, View.GONE);
            ri.b(activity.B, View.GONE);

            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) activity.C.getLayoutParams();
            // 保存当前布局参数，以便退出全屏时恢复
            activity.F = lp.leftMargin;
            activity.E = lp.topMargin;
            activity.G = lp.width;
            activity.H = lp.height;

            // 设置为最大
            lp.width = -1;
            lp.height = -1;
            lp.topMargin = 0;
            lp.leftMargin = 0;
            activity.C.setLayoutParams(lp);
        } else {
            // --- 退出全屏模式 ---
            ri.b(activity.s, View.VISIBLE);
            ri.b(activity.B, View.VISIBLE);

            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) activity.C.getLayoutParams();
            // 恢复之前保存的布局参数
            lp.width = activity.G;
            lp.height = activity.H;
            lp.leftMargin = activity.F;
            lp.topMargin = activity.E;
            activity.C.setLayoutParams(lp);
        }
    }
}
