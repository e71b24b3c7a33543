// Stand-in for material's AdjustedCornerSize as CallbackRouter's copied shape case builds it.
package shape;

import android.graphics.RectF;

public final class AdjustedCorner implements Corner {
    public final float adjustment;
    public final Corner other;

    public AdjustedCorner(float adjustment, Corner other) {
        this.adjustment = adjustment;
        this.other = other;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return Math.max(0f, other.getCornerSize(bounds) + adjustment);
    }
}
