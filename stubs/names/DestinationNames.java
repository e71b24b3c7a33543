// Stand-in for navigation's NavDestination.getDisplayName(context, id) as CallbackRouter's copied navigation-ui item
// selection logs it: the resource name of an id, or the number.
package names;

import android.content.res.Resources;
import navimpl.ContextProvider;

public final class DestinationNames {
    private DestinationNames() {
    }

    public static String getDisplayName(ContextProvider provider, int id) {
        if (id <= 0x00FFFFFF) {
            return Integer.toString(id);
        }
        try {
            return provider.context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
