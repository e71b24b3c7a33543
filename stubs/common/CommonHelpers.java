// Stand-in for the app's shortened common helpers as CallbackRouter's copied ad and navigation-ui cases call them: a log
// line (handed on to Logger2) and whether a destination or one of its parents has an id.
package common;

import androidx.navigation.NavDestination;
import app.logging.Logger2;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static boolean matchesDestination(int destId, NavDestination destination) {
        for (NavDestination node = destination; node != null; node = node.getParent()) {
            if (node.getId() == destId) {
                return true;
            }
        }
        return false;
    }
}
