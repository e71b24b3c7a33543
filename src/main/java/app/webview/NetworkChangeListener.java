/*
 * Reacts to connectivity broadcasts for a video web page. Q holds the last network type seen.
 * Comparing Q with currentNetType drives two actions, and only after both is Q overwritten.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;

import com.lorradex.gv.u_2;
import com.lorradex.ng.ao;
import com.lorradex.wn.fs;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

public final class NetworkChangeListener implements u_2 {
    public final TTVideoWebPageActivity activity;

    public NetworkChangeListener(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(Context context, Intent intent, boolean isConnected, int currentNetType) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // 1. 网络类型从 0 变为非 0 时重新加载页面
            if (activity.Q == 0 && currentNetType != 0) {
                if ((activity.s != null) &&
                        (activity.fs_2 != null)) {
                    fs.g().post(new DelayedTask(this, 0));
                }
            }

            // 2. 网络类型变化时通知视频控制器
            if (this.activity.j != null &&
                    this.activity.j.getNativeVideoController() != null &&
                    !this.activity.A()) {
                // The controller hears only real type changes, so repeated broadcasts with the
                // same type are skipped. The whole step is also skipped when A() returns true.
                if (this.activity.Q != currentNetType) {
                    ((ao) this.activity.j.getNativeVideoController()).b(
                            context, currentNetType
                    );
                }
            }
            // 记录当前网络状态，用于下次比较
            this.activity.Q = currentNetType;
        }
    }
}
