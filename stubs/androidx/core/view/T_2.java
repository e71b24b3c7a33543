// Stand-in (app.rallelor.DispatchTask only, which must compile whole): androidx.core's ViewCompat static view-animator map (private in the
// library), read by kind 7.
package androidx.core.view;

import java.util.WeakHashMap;

public class T_2 {
    public static WeakHashMap a;
}
