// Stand-in (app.rallelor.DispatchTask only, which must compile whole): Play services' stats WakeLock, the default kind.
package power;

public class WakeLockHolder {
    public final Object lock = new Object();
    public String tag;
    public int count;

    public boolean isHeld() {
        return count > 0;
    }

    public void release() {
        if (count > 0) {
            count--;
        }
    }

    public void releaseAll() {
        count = 0;
    }
}
