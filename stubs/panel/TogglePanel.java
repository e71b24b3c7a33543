// Stand-in for media3's PlayerControlView's controls animation (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package panel;

import android.animation.ValueAnimator;

public class TogglePanel {
    public final ValueAnimator expandAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator collapseAnimator = ValueAnimator.ofFloat(1f, 0f);

    public void cancelPending() {
        expandAnimator.cancel();
        collapseAnimator.cancel();
    }
}
