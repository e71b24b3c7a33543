/*
 * Stores a fixed start and a moving end. update moves the end, and draw strokes the line, adding
 * two short strokes at the end for an arrow.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * A straight line from the touch-down point to the finger. Style 0 is a plain line, 1 a line with an
 * arrow head at its end and 2 a dashed line.
 */
public class LineShape extends Shape {
    public final float startX;
    public final float startY;
    public float endX;
    public float endY;
    public final int style;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineShape(float x, float y, int size, int color, int style) {
        this.startX = x;
        this.startY = y;
        // The end starts on the start point, so the first draw is a round dot.
        this.endX = x;
        this.endY = y;
        this.style = style;
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (style == 2) {
            // Dashes and gaps are each twice the width: size 5 gives 10-pixel dashes and 10-pixel
            // gaps.
            paint.setPathEffect(new DashPathEffect(new float[]{size * 2f, size * 2f}, 0));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawLine(startX, startY, endX, endY, paint);
        if (style == 1) {
            double angle = Math.atan2(endY - startY, endX - startX);
            // Each head stroke is three widths long and leans 30 degrees off the line, back from
            // the tip. Width 5 on a rightward line gives strokes ending about 13 back and 7.5
            // above and below.
            float head = paint.getStrokeWidth() * 3;
            for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
                canvas.drawLine(endX, endY, (float) (endX - head * Math.cos(angle + side)),
                        (float) (endY - head * Math.sin(angle + side)), paint);
            }
        }
    }

    @Override
    public void update(float x, float y) {
        endX = x;
        endY = y;
    }
}
