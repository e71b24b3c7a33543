// Stand-in for androidx.activity's back-dispatcher lifecycle observer (ComponentActivity) (a library internal that app/audio/DispatchTask's library cases use; no public API).
package lifecycle;

import androidx.lifecycle.LifecycleObserver;

public class LifecycleCallback implements LifecycleObserver {
    public final Object first;
    public final int kind;
    public final Object second;

    public LifecycleCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
