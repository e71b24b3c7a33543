/*
 * A Runnable whose mode chooses the action at run time. Mode 0 treats target as a
 * NetworkChangeListener and loads fs_2 into its activity's s when s is set. Any other mode treats
 * target as a TTFullScreenVideoActivity and passes dk_2 and e to b on the object from g_2.b().
 */
package app.webview;

import com.lorradex.awv.g_2;
import com.lorradex.awv.u_2;
import com.lorradex.sva.BaseLandingPageActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;

public final class DelayedTask implements Runnable {
    public final Object target;
    public final int mode;

    public DelayedTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                NetworkChangeListener l = (NetworkChangeListener) target;
                BaseLandingPageActivity activity = l.activity;
                if (activity.s != null) {
                    activity.s.loadUrl(activity.fs_2);
                }
            }
            default -> {
                TTFullScreenVideoActivity activity = (TTFullScreenVideoActivity) target;
                // getAndSet(true) lets this report run at most once per activity, even if the task
                // runs again.
                if (!activity.ab_2.getAndSet(true)) {
                    u_2 adTracker = g_2.b();
                    adTracker.b(
                            activity.dk_2,
                            String.valueOf(activity.e));
                }
            }
        }
    }
}
