/*
 * Serves two scroll roles picked by type. Type 0 pauses playback on its EditSubtitleActivity
 * target when the user starts dragging the list. Type 1 recomputes the y_2 target's scrollbar
 * flags and thumb values after each scroll. Each callback passes any other type to the base
 * listener. The target is cast without a check, so it must match the type it was built with.
 */
package app.subtitle2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y_2;

import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

import app.logging.Logger2;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final Object target;

    public ScrollListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.type) {
            case 0:
                // The base method runs first, and the pause follows only for the dragging state.
                super.onScrollStateChanged(recyclerView, newState);
                // The user started dragging the list
                if (newState == 1) {
                    EditSubtitleActivity editSubtitleActivity = (EditSubtitleActivity) this.target;
                    editSubtitleActivity.pausePlay();
                    Logger2.log("stop play");
                    break;
                }
                break;
            default:
                super.onScrollStateChanged(recyclerView, newState);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            case 1: {
                // Recompute which scrollbars are needed and where their thumbs are
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                y_2 scroller = (y_2) this.target;
                int verticalRange = scroller.u.computeVerticalScrollRange();
                int height = scroller.t;
                int minimumRange = scroller.c;
                // The vertical flag is true only when the content range exceeds height and height
                // reaches minimumRange. For example, range 2000, height 800 and minimumRange 100
                // give true. Because the range must then be larger than height, the divisions
                // below never divide by zero for a non-negative height.
                scroller.v = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = scroller.u.computeHorizontalScrollRange();
                int width = scroller.s;
                // The horizontal flag uses the same rule, with width against the horizontal range.
                boolean needHorizontal = horizontalRange - width > 0 && width >= minimumRange;
                scroller.w = needHorizontal;
                boolean needVertical = scroller.v;
                if (!needVertical && !needHorizontal) {
                    if (scroller.x != 0) {
                        scroller.d(0);
                    }
                } else {
                    if (needVertical) {
                        float heightF = height;
                        // Thumb values are derived from the offset and the range. With height 800,
                        // offset 600 and range 2000, this gives (400 + 600) * 800 / 2000 = 400.
                        scroller.n = (int) ((heightF / 2.0f + verticalOffset) * heightF / verticalRange);
                        // The thumb length is capped at height. With the same numbers, 800 * 800 /
                        // 2000 = 320.
                        scroller.m = Math.min(height, height * height / verticalRange);
                    }
                    if (scroller.w) {
                        float widthF = width;
                        scroller.q = (int) ((widthF / 2.0f + horizontalOffset) * widthF / horizontalRange);
                        scroller.p = Math.min(width, width * width / horizontalRange);
                    }
                    int state = scroller.x;
                    // d(1) is called only from states 0 or 1. Any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.d(1);
                    }
                }
                break;
            }
            default:
                super.onScrolled(recyclerView, dx, dy);
                break;
        }
    }
}
