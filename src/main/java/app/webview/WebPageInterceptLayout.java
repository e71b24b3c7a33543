package app.webview;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorradex.grf.ri;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class WebPageInterceptLayout extends LinearLayout {
    public final TTSevenScreenWebPageActivity activity;

    public WebPageInterceptLayout(TTSevenScreenWebPageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 可点击区域的 Rect 对象（复用 activity 的成员变量）
        Rect clickRegion = activity.T;
        Rect slideRegion = activity.U;
        Rect exitRegion = activity.V;
        // 计算各个区域的矩形
        if (activity.a != null) {
            activity.a.getHitRect(clickRegion); // 直接获取该View在父容器坐标系中的矩形
        }
        if (activity.ss_2 != null) {
            activity.ss_2.getHitRect(slideRegion);
        }
        if (activity.l != null) {
            activity.l.getHitRect(exitRegion);
        }

        int x = (int) ev.getX(); // 手指当前X
        int y = (int) ev.getY(); // 手指当前Y

        // 检查手势区域
        activity.r0 = clickRegion.contains(x, y);
        activity.s0 = slideRegion.contains(x, y);
        activity.t0 = exitRegion.contains(x, y);
        // 如果点击在特殊区域，直接放行，不拦截
        if (activity.r0 ||
                activity.s0 ||
                activity.t0) {
            // Returning false leaves the whole gesture to the child under the finger. onTouchEvent
            // checks the same flags and stays out too.
            return false;
        }
        if (activity.I) {
            // 不拦截
            return false;
        }
        if (!activity.G) {
            return false;
        }
        if (activity.H) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下，记录Y坐标，用于后续计算移动距离
                    activity.O = ev.getY();
                    return false; // 不拦截，让子View（如WebView）有机会处理点击

                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - activity.O; // 计算Y轴偏移量
                    // 条件：WebView已滑到顶部，并且是下滑动作（dy>0）
                    if (activity.W && dy > 0) {
                        return true; // 拦截事件！后续事件将传给自己的onTouchEvent处理
                    }
                    break;
            }
            return false;
        } else {
            float x1 = ev.getX();
            float y1 = ev.getY();
            boolean intercept = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 记录按下的时间、坐标
                    activity.Y = System.currentTimeMillis();
                    activity.Z = ev.getX();
                    activity.q0 = ev.getY();
                    activity.O = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float xDiff = Math.abs(x1 - activity.Z);
                    float yDiff = Math.abs(y1 - activity.q0);
                    // The threshold is ri.u applied to activity.x and 5.0. Movement beyond it on
                    // either axis is captured as a drag.
                    var tapThreshold = ri.u(activity.x, 5.0F);
                    if (xDiff > tapThreshold || yDiff > tapThreshold) {
                        // 滑动拦截
                        intercept = true;
                    }
                    break;
                }
            }
            View view = activity.X;
            // Every touch that reaches this branch hides X if it is showing, whether or not the
            // touch is captured.
            if (view != null && view.getVisibility() == VISIBLE) {
                activity.X.setVisibility(GONE);
            }
            return intercept;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activity.I) {
            return false;
        }
        if (activity.G) {
            if (activity.r0 || activity.s0 || activity.t0) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // 计算Y轴实时移动距离
                    float moveY1 = event.getY() - activity.O;
                    // 新的值：原值 + 移动距离，并限制在0到K之间
                    float newMoveY = Math.max(activity.P + moveY1, 0);
                    newMoveY = Math.min(newMoveY, activity.K);
                    activity.E((int) newMoveY);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 根据 H() 的值决定目标状态
                    int endY1 = activity.H();
                    if (!activity.H) {
                        // Example with J=200 and L=50: ending at 300 gives 100, which is above L,
                        // so F() runs. Ending at 120 gives -80, whose size exceeds L, so G() runs.
                        // Ending at 230 gives 30, so D() runs.
                        int diffX = endY1 - activity.J;
                        if (diffX > activity.L) {
                            activity.F();
                        } else if (Math.abs(diffX) > activity.L) {
                            activity.G();
                        } else {
                            activity.D();
                        }
                    } else {
                        // With H set, an end above L keeps H and calls D(). Otherwise H is cleared
                        // before G(), so the next interception takes the H-clear path.
                        if (endY1 > activity.L) {
                            activity.D();
                        } else {
                            activity.H = false;
                            activity.G();
                        }
                    }
                    return true;
            }
            // Other actions, such as ACTION_DOWN, fall through to the LinearLayout default.
            if (super.onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
