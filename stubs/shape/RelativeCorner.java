// Stand-in for material's RelativeCornerSize as CallbackRouter's copied shape case checks for it.
package shape;

import android.graphics.RectF;

public final class RelativeCorner implements Corner {
    public final float percent;

    public RelativeCorner(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return percent * Math.min(bounds.width(), bounds.height());
    }
}
