// Stand-in for appcompat's ViewUtils.Api29Impl (private there) as CallbackRouter's copied status-guard case calls it;
// hands on to appcompat's ViewUtils.
package viewutil;

import android.graphics.Rect;
import android.view.View;
import androidx.appcompat.widget.ViewUtils;

public final class ViewUtilsApi29 {
    private ViewUtilsApi29() {
    }

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets);
    }
}
