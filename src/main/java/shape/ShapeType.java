package shape;

/**
 * The doodle tools, in the order DoodleView.onTouchEvent switches on: free hand, pen, arrow, dashed
 * line, rectangle, straight line and filled rectangle.
 */
public enum ShapeType {
    Path,
    Pen,
    Arrow,
    DashLine,
    Rect,
    Line,
    FillRect
}
