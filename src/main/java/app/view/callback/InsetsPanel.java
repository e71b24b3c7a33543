package app.view.callback;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A panel that keeps the system window insets on its left, top and right as padding.
 */
public class InsetsPanel extends FrameLayout {
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetsPanel(Context context) {
        super(context);
    }

    public void applyInsets() {
        setPadding(insetLeft, insetTop, insetRight, getPaddingBottom());
    }
}
