// Stand-in for appcompat's ToolbarActionBar window-callback wrapper as the copied ToolbarActionBar cases use it
// (CallbackRouter.onMenuModeChange, AdCallbackAdapter.onMenuItemClick, app.rallelor.DispatchTask kind 6): a = the wrapped Window.Callback.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.View;
import android.view.Window;

public class y_2 {
    public Window.Callback a;

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return a.onCreatePanelMenu(featureId, menu);
    }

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
