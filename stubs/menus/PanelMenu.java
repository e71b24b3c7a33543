// Stand-in for appcompat's MenuBuilder as app.rallelor.DispatchTask's copied ToolbarActionBar case (kind 6) names it.
package menus;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

public class PanelMenu extends MenuBuilder {
    public PanelMenu(Context context) {
        super(context);
    }

    public void pauseUpdates() {
        stopDispatchingItemsChanged();
    }

    public void resumeUpdates() {
        startDispatchingItemsChanged();
    }
}
