// Stand-in for navigation-ui's bottom-bar listener (the one NavigationUI.setupWithNavController sets) as CallbackRouter's
// copied item selection (kind 14) reads it: target = the NavigationController it navigates.
package app.callback;

import android.view.MenuItem;
import com.google.android.material.navigation.NavigationBarView;
import nav.NavigationController;

public class ItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final Object target;

    public ItemSelectedListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            ((NavigationController) target).navigate(item.getItemId(), null, null);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
