// Stand-in for material's MaterialShapeDrawable as CallbackRouter's copied shape case reads it: the stroke inset
// (getStrokeInsetLength, private there).
package shape;

public class MaterialShape {
    public float strokeWidth;

    public float strokeInset() {
        return strokeWidth > 0f ? strokeWidth / 2f : 0f;
    }
}
