package app.webview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class WebPageGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final TTSevenScreenWebPageActivity activity;

    public WebPageGestureListener(TTSevenScreenWebPageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (mode != 0) {
            if (activity.G && !activity.I) {
                // 记录按下时的Y坐标和 H() 的当前值
                activity.O = e.getY();
                activity.P = activity.H();
            }
        }
        // onDown always returns true, because GestureDetector delivers the scroll and tap
        // callbacks that follow only after a down it has seen accepted.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mode == 0) {
            if (activity.G && !activity.I) {
                activity.F();
                return true;
            }
            return false;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mode == 0) {
            if (activity.G && !activity.I) {
                activity.F();
                return true;
            }
            return false;
        }
        return super.onSingleTapUp(e);
    }
}
