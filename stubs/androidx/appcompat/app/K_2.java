// Stand-in for appcompat's ToolbarActionBar internals (package-private), copied into AdCallbackAdapter:
// its window callback that menu item clicks go to.
package androidx.appcompat.app;

import android.view.Menu;
import androidx.appcompat.widget.Toolbar;

public class K_2 {
    /** Its wrapped window callback (y_2, a = the Window.Callback). */
    public final y_2 b = new y_2();

    /** ToolbarActionBar's decor toolbar (a) and its Toolbar (a.a, o = isOverflowMenuShowing), read by CallbackRouter. */
    public static class Decor {
        public final Bar a = new Bar();
    }

    public static class Bar {
        public Toolbar toolbar;

        public boolean o() {
            return toolbar != null && toolbar.isOverflowMenuShowing();
        }
    }

    public final Decor a = new Decor();

    /** ToolbarActionBar.getMenu (private), read by app.rallelor.DispatchTask kind 6. */
    public Menu menu;

    public Menu q() {
        return menu;
    }
}
