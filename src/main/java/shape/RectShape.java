/*
 * Keeps the touch-down corner fixed and moves the opposite one in update; draw builds the
 * rectangle from both.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle spanned from the touch-down point to the finger: fill 0 draws its outline, 1 fills it.
 */
public class RectShape extends Shape {
    public final float startX;
    public final float startY;
    public float endX;
    public float endY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectShape(float x, float y, int size, int color, int fill) {
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
        paint.setColor(color);
        paint.setStrokeWidth(size);
        // The width only shows on the outline; a filled rectangle ignores it.
        paint.setStyle(fill == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        // min and max order the corners so any drag direction works: start 100,100 and end 40,60
        // draw 40, 60, 100, 100.
        canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY), paint);
    }

    @Override
    public void update(float x, float y) {
        endX = x;
        endY = y;
    }
}
