// Stand-in for the GroMore GDT adapter (SDK not served), as copied into AdEventHandler: the same event filler as bridge.EventParams under this name.
package bridge;

import android.util.SparseArray;

public final class EventArgs {
    private EventArgs() {
    }

    public static void put(int event, SparseArray params, int eventKey, int classKey, Object resultClass) {
        EventParams.fill(event, params, eventKey, classKey, resultClass);
    }
}
