package shape;

/**
 * The default free-hand tool: a pen stroke of a fixed thin width.
 */
public class FreehandShape extends PenShape {
    public FreehandShape(float x, float y, int color) {
        super(x, y, 5, color);
    }
}
