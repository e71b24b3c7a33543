// Stand-in for appcompat's ToolbarActionBar internals (package-private), copied into AdCallbackAdapter:
// its window callback that menu item clicks go to.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

public class K_2 {
    public static class Holder {
        public Window.Callback a;
    }

    public final Holder b = new Holder();

    /** ToolbarActionBar.getMenu (private), read by app.rallelor.DispatchTask kind 6. */
    public Menu menu;

    public Menu q() {
        return menu;
    }
}
