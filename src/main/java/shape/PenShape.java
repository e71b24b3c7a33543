/*
 * Builds one Path from the touch-down point. update adds a straight segment to each new finger
 * point, and draw strokes the whole path.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A free-hand stroke of the given width and colour, following every point the finger passes.
 */
public class PenShape extends Shape {
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PenShape(float x, float y, int size, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Round joins and caps hide the corners between the short straight segments.
        paint.setStrokeJoin(Paint.Join.ROUND);
        path.moveTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void update(float x, float y) {
        path.lineTo(x, y);
    }
}
