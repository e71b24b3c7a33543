// Stand-in for cardview's RoundRectDrawable (package-private in androidx.cardview.widget): the members app.media.MediaHelper uses.
package card;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class RoundedDrawable extends ColorDrawable {
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;

    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        setBounds(bounds);
    }
}
