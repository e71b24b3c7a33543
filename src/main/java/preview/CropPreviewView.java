/*
 * Keeps one selection rectangle, rect, in view pixels. onSizeChanged centres it at a set fraction
 * of the view, onTouchEvent moves or resizes it, and onDraw shades everything outside it. A
 * touch-down picks the gesture, stored in dragCorner, and later moves apply it until the gesture
 * ends.
 */
package preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rectangle laid over the video preview that the user moves (drag inside) or resizes (drag a
 * corner). getCutArr gives its edges {left, top, right, bottom} in this view's pixels.
 */
public class CropPreviewView extends View {
    /**
     * This is both the smallest width or height a resize leaves and the half-size of the square
     * grab zone around each corner.
     */
    private static final float MIN_SIZE = 40f;

    public final RectF rect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float initialFraction;
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropPreviewView(Context context) {
        this(context, 0.5f);
    }

    protected CropPreviewView(Context context, float initialFraction) {
        super(context);
        this.initialFraction = initialFraction;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        shadePaint.setColor(0x80000000);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change re-centres the box and drops the user's edits: with w 1000, h 600 and
        // fraction 0.5 it becomes 250, 150, 750, 450.
        float halfW = w * initialFraction / 2f;
        float halfH = h * initialFraction / 2f;
        rect.set(w / 2f - halfW, h / 2f - halfH, w / 2f + halfW, h / 2f + halfH);
    }

    public float[] getCutArr() {
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top and bottom bands span the full width and the side bands only the box's height,
        // so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, shadePaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shadePaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shadePaint);
        canvas.drawRect(rect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a grab just outside the box near a
                // corner still resizes. A touch in neither returns false, and the gesture goes to
                // the views beneath.
                dragCorner = cornerAt(x, y);
                if (dragCorner < 0 && !rect.contains(x, y)) {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (dragCorner < 0) {
                    // Clamping the step keeps the whole box inside the view: with left at 10, a
                    // step of -30 becomes -10.
                    dx = Math.max(-rect.left, Math.min(getWidth() - rect.right, dx));
                    dy = Math.max(-rect.top, Math.min(getHeight() - rect.bottom, dy));
                    rect.offset(dx, dy);
                } else {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action clear the grabbed corner.
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float slop = MIN_SIZE;
        float[][] corners = {{rect.left, rect.top}, {rect.right, rect.top}, {rect.right, rect.bottom}, {rect.left, rect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tried in order, so on a box under 80 pixels wide or high the first
            // matching corner wins.
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) {
                return i;
            }
        }
        return -1;
    }

    private void resize(float x, float y) {
        // The finger is clamped to the view, and each moved edge stays MIN_SIZE from the opposite
        // one: with right at 300, a finger at 280 puts left at 260.
        x = Math.max(0, Math.min(getWidth(), x));
        y = Math.max(0, Math.min(getHeight(), y));
        if (dragCorner == 0 || dragCorner == 3) {
            rect.left = Math.min(x, rect.right - MIN_SIZE);
        } else {
            rect.right = Math.max(x, rect.left + MIN_SIZE);
        }
        if (dragCorner == 0 || dragCorner == 1) {
            rect.top = Math.min(y, rect.bottom - MIN_SIZE);
        } else {
            rect.bottom = Math.max(y, rect.top + MIN_SIZE);
        }
    }
}
