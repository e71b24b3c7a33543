// Stand-in for Google datatransport's SchemaManager (not served), copied into AdCallbackAdapter.
package R3;

import android.content.Context;

public class j {
    public static final int d = 7;

    public j(Context context, String name, int version) {
    }
}
