/*
 * Touch listener for the seven-screen web page with three modes. Modes 0 and 1 return Q's or R's
 * onTouchEvent result, but only while G is set. Any other mode tells taps from drags. That last
 * mode stays out while G is clear, H is set, or the touch lies in one of the areas hit-tested by
 * WebPageInterceptLayout.
 */
package app.webview;

import android.view.MotionEvent;
import android.view.View;

import com.lorradex.grf.ri;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class WebPageTouchListener implements View.OnTouchListener {
    public final TTSevenScreenWebPageActivity activity;
    public final int mode;

    public WebPageTouchListener(TTSevenScreenWebPageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return switch (mode) {
            case 0 -> activity.G && activity.Q.onTouchEvent(event);
            case 1 -> activity.G && activity.R.onTouchEvent(event);
            default -> {
                if (!activity.G || activity.H || activity.r0 || activity.s0
                        || activity.t0) {
                    yield false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // 记录按下的时间、坐标
                        activity.Y = System.currentTimeMillis();
                        activity.Z = event.getX();
                        activity.q0 = event.getY();
                        // The down is never consumed, so the view still receives it and can begin
                        // its own click handling.
                        yield false;
                    }
                    case MotionEvent.ACTION_MOVE:
                        yield true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 计算按抬起时间间隔、坐标距离
                        long timeDiff = System.currentTimeMillis() - activity.Y;
                        float xDiff = Math.abs(event.getX() - activity.Z);
                        float yDiff = Math.abs(event.getY() - activity.q0);
                        var tapThreshold = ri.u(activity.x, 5.0F /* 点击判定阈值 */);
                        // 快速点击（不是滑动）时不消费事件
                        yield !(timeDiff < 200 && xDiff < tapThreshold && yDiff < tapThreshold);
                    default:
                        yield false;
                }
            }
        };
    }
}
