// Stand-in for material's CornerSize as CallbackRouter's copied shape case uses it.
package shape;

import android.graphics.RectF;

public interface Corner {
    float getCornerSize(RectF bounds);
}
