// Stand-in for the GroMore adapter's event helpers (SDK not served): builds an event SparseArray, logs a value.
package support;

import android.util.SparseArray;

import app.logging.Logger2;

public final class AdHelpers {
    private AdHelpers() {
    }

    public static void putEvent(int event, SparseArray array, int eventKey, int typeKey, Class<?> type) {
        array.put(eventKey, event);
        array.put(typeKey, type);
    }

    public static void logValue(String label, Object value) {
        Logger2.log(label + value);
    }
}
