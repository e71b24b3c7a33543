// Stand-in for navigation-common's NavigatorProvider name cache (a private static map there): the
// @Navigator.Name of each navigator class, as CommonUtils.getNavigatorName caches it.
package navigation;

import java.util.HashMap;

public final class NavigatorNameCache {
    public static final HashMap<Class<?>, String> names = new HashMap<>();

    private NavigatorNameCache() {
    }
}
