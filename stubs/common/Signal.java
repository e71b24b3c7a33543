// Stand-in for media3's ConditionVariable (a library internal that app/audio/DispatchTask's library cases use; no public API).
package common;

public class Signal {
    public boolean fired;

    public synchronized void fire() {
        fired = true;
        notifyAll();
    }
}
