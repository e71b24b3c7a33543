package shape;

import android.graphics.Canvas;

/**
 * One shape drawn on the DoodleView: started at the touch-down point, stretched by update while the
 * finger moves, and drawn on each redraw.
 */
public abstract class Shape {
    public abstract void draw(Canvas canvas);

    public abstract void update(float x, float y);
}
