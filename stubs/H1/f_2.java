// Stand-in for navigation-runtime's NavController (R8-renamed H1.f_2) as app.subtitle.DownloadSelectionAction's
// copied case uses it: `a` adds an entry to the back stack together with the entries restored with it.
package H1;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public final List<E1.i> backStack = new ArrayList<>();

    public void a(Object destination, Bundle args, E1.i entry, List restored) {
        backStack.addAll(restored);
        if (!backStack.contains(entry)) {
            backStack.add(entry);
        }
    }
}
