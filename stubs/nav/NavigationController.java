// Stand-in for navigation's NavController as CallbackRouter's copied navigation-ui item selection (kind 14) uses it: its
// context, its state (impl: the current destination and the graph) and navigate; it hands on to a real NavController.
package nav;

import android.content.Context;
import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public class NavigationController {
    public final Context context;
    public final Impl impl;
    private final NavController controller;

    public NavigationController(Context context, NavController controller) {
        this.context = context;
        this.controller = controller;
        this.impl = new Impl(controller);
    }

    public void navigate(int resId, Bundle args, NavigationOptions options) {
        controller.navigate(resId, args, options != null ? options.toNavOptions() : null);
    }

    public static final class Impl {
        private final NavController controller;

        Impl(NavController controller) {
            this.controller = controller;
        }

        public NavDestination currentDestination() {
            return controller.getCurrentDestination();
        }

        public NavGraph graph() {
            return controller.getGraph();
        }
    }
}
