/*
 * A TextView the user drags around inside its parent, moved by translation and kept from going
 * past the parent's edges. Touch handling ignores movement until it passes the system touch slop,
 * then moves the view by the finger's raw-coordinate change on each move event. Starting a drag
 * sets dragState to 1, which pauses playback through the StatisticsListener given by the activity.
 * The parent size starts as a 16:9 guess from the screen width and is replaced by the real parent
 * size on each layout.
 */
package com.torroro.rag.view.subtitle.edit;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import app.context.AppContextHolder;

import app.logging.Logger2;

import app.subtitle2.StatisticsSink;
import app.subtitle2.StatisticsListener;

public class MoveableSubtitleView extends AppCompatTextView {

    public int parentWidth;
    public int parentHeight;
    public int dragState;
    public float deltaX;
    public float deltaY;
    public float downRawX;
    public float downRawY;
    public float rawX;
    public float rawY;
    public float upX;
    public float upY;
    public float downX;
    public float downY;
    public boolean isDragging;
    public final int touchSlop;
    /**
     * 10 dp in pixels (unit 1 is dip), e.g. 30 px at density 3; the activity uses it to snap
     * alignment to the centre.
     */
    public final int snapThreshold;
    public StatisticsSink scrollListener;

    public MoveableSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(AppContextHolder.application).getScaledTouchSlop();
        this.snapThreshold = (int) TypedValue.applyDimension(1, 10.0f, Resources.getSystem().getDisplayMetrics());

        if (AppContextHolder.screenWidth <= 0) {
            AppContextHolder.initScreenSize();
        }
        this.parentWidth = AppContextHolder.screenWidth;
        if (this.parentWidth <= 0) {
            AppContextHolder.initScreenSize();
        }
        // Guesses a 16:9 parent until onLayout measures the real one; a 1080 px screen gives 607.
        this.parentHeight = (AppContextHolder.screenWidth * 9) / 16;
        this.dragState = 0;
    }

    /**
     * Acts only on a change; a change to state 1 pauses playback in the activity.
     */
    public final void setDragState(int state) {
        if (state != this.dragState) {
            this.dragState = state;
            if (this.scrollListener != null) {
                StatisticsListener listener = (StatisticsListener) this.scrollListener;
                if (state == 1) {
                    EditSubtitleActivity activity = listener.activity;
                    activity.pausePlay();
                    Logger2.debug("stop play");
                    Logger2.debug("MoveableSubtitleView start dragging, stop play");
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every action returns true, so this view consumes all its touches. Actions 0, 1, 2 and 3
        // are down, up, move and cancel.
        int action = event.getAction();
        if (action != 0) {
            int touchSlop = this.touchSlop;
            // Up or cancel ends the drag; a finger that moved at least the slop from the down
            // point counts as a drag.
            if (action == 1 || action == 3) {
                this.upX = event.getX();
                this.upY = event.getY();
                float dx = Math.abs(this.downX - this.upX);
                float dy = Math.abs(this.downY - this.upY);
                if (dx >= touchSlop || dy >= touchSlop) {
                    this.isDragging = true;
                }
                setDragState(0);
                return true;
            }
            if (action == 2) {
                this.rawX = event.getRawX();
                this.rawY = event.getRawY();
                // Raw screen coordinates are used because the view moves under the finger, which
                // would skew view-local coordinates.
                this.deltaX = this.rawX - this.downRawX;
                this.deltaY = this.rawY - this.downRawY;
                if (!this.isDragging) {
                    float absDx = Math.abs(this.deltaX);
                    float absDy = Math.abs(this.deltaY);
                    if (absDx > touchSlop || absDy > touchSlop) {
                        this.isDragging = true;
                        setDragState(1);
                    }
                }
                if (this.isDragging) {
                    // Resetting the anchor makes each delta incremental, so translation is never
                    // applied twice.
                    this.downRawX = this.rawX;
                    this.downRawY = this.rawY;
                    int maxOffsetX = this.parentWidth - getWidth();
                    int heightVal = this.parentHeight;
                    int maxOffsetY = heightVal - getHeight();
                    // Drop a step that would push the view further past an edge of its parent
                    if (maxOffsetX >= 0 && (getX() + this.deltaX <= 0 || getX() + this.deltaX >= maxOffsetX)
                            && Math.abs(getX() + this.deltaX) >= Math.abs(getX())) {
                        this.deltaX = 0.0f;
                    }
                    if ((getY() + this.deltaY <= 0 || getY() + this.deltaY >= maxOffsetY)
                            && Math.abs(getY() + this.deltaY) >= Math.abs(getY())) {
                        this.deltaY = 0.0f;
                    }
                    setTranslationX(getTranslationX() + this.deltaX);
                    setTranslationY(getTranslationY() + this.deltaY);
                }
                return true;
            }
            return true;
        }
        this.isDragging = false;
        this.downRawX = event.getRawX();
        this.downRawY = event.getRawY();
        this.downX = event.getX();
        this.downY = event.getY();
        return true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewParent parent = getParent();
        View parentView = (parent instanceof View) ? (View) parent : null;
        if (parentView != null) {
            this.parentWidth = parentView.getWidth();
            this.parentHeight = parentView.getHeight();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 is UNSPECIFIED, so the parent width is passed only as a size hint and the text
        // can measure at its natural width.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.parentWidth, 0), heightMeasureSpec);
    }

    public void setScrollListener(StatisticsSink listener) {
        this.scrollListener = listener;
    }
}
