// Stand-in for navigation's NavGraph.findStartDestination as CallbackRouter's copied navigation-ui item selection calls
// it: the start destination, followed through nested graphs (destinationImpl).
package graphs;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public final class GraphUtils {
    private GraphUtils() {
    }

    public static final class StartDestination {
        public final NavDestination destinationImpl;

        StartDestination(NavDestination destinationImpl) {
            this.destinationImpl = destinationImpl;
        }
    }

    public static StartDestination findStartDestination(NavGraph graph) {
        NavDestination node = graph;
        while (node instanceof NavGraph) {
            NavGraph nested = (NavGraph) node;
            node = nested.findNode(nested.getStartDestination());
        }
        return new StartDestination(node);
    }
}
