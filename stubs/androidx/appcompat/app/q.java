// Stand-in for AppCompat's AppCompatDelegate.SerialExecutor (short name q) (a library internal that app/audio/DispatchTask's library cases use; no public API).
package androidx.appcompat.app;

public class q {
    /** scheduleNext */
    public void a() {
    }
}
