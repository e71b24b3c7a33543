// Stand-in for the GroMore GDT adapter (SDK not served), as copied into library.version.MultiCallback: fills an event's code and result class into its SparseArray.
package bridge;

import android.util.SparseArray;

public final class EventParams {
    private EventParams() {
    }

    public static void fill(int event, SparseArray params, int eventKey, int classKey, Object resultClass) {
        params.put(eventKey, event);
        params.put(classKey, resultClass);
    }
}
