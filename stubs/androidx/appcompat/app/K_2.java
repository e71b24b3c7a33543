// Stand-in for appcompat's ToolbarActionBar internals (package-private), copied into AdCallbackAdapter:
// its window callback that menu item clicks go to.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.View;
import android.view.Window;
import androidx.appcompat.widget.Toolbar;

public class K_2 {
    public static class Holder {
        public Window.Callback a;

        // The wrapper's panel calls, handed on to the wrapped callback (CallbackRouter's onMenuModeChange).
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return a.onPreparePanel(featureId, view, menu);
        }

        public boolean onMenuOpened(int featureId, Menu menu) {
            return a.onMenuOpened(featureId, menu);
        }

        public void onPanelClosed(int featureId, Menu menu) {
            a.onPanelClosed(featureId, menu);
        }
    }

    public final Holder b = new Holder();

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
