// Stand-in for Firebase's CustomThreadFactory (a library internal that app/audio/DispatchTask's library cases use; no public API).
package executor;

import android.os.StrictMode;

public class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
