// Stand-in for Firebase's LazySet (a library internal that app/audio/DispatchTask's library cases use; no public API).
package components;

import java.util.HashSet;
import java.util.Set;

public class LazyValueSet {
    public Set values;
    public final Set pendingProviders = new HashSet();
}
