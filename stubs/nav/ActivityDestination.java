// Stand-in for navigation's ActivityNavigator.Destination as CallbackRouter's copied navigation-ui item selection checks for it.
package nav;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.Navigator;

public class ActivityDestination extends ActivityNavigator.Destination {
    public ActivityDestination(Navigator<? extends ActivityNavigator.Destination> navigator) {
        super(navigator);
    }
}
