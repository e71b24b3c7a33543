/*
 * Consumes every touch event. Modes 0 and 1 do nothing else; any other mode turns each ACTION_UP
 * into a performClick call.
 */
package app.view.callback;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
    public final int mode;

    public TouchClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (mode == 0) {
            return true;
        }
        if (mode == 1) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
