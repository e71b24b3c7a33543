// Stand-in for appcompat's MenuBuilder.Callback as CallbackRouter's copied ToolbarActionBar and navigation-ui cases
// implement it.
package menu;

import android.view.MenuItem;

public interface ActionMenuCallback {
    boolean onMenuItemSelected(ActionMenu menu, MenuItem item);

    void onMenuModeChange(ActionMenu menu);
}
